/*
 * Plays a list of drawable frames on an ImageView through a main-thread handler.
 * createProgressDialogAnim reads the resource ids once and returns a new animation. start posts a
 * runnable that shows one frame, advances the index and reposts itself after the delay, until stop
 * is called or the view is gone.
 */
package com.velrelix.epcube.utils

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.ArrayRes
import java.lang.ref.WeakReference

/**
 * Frame-by-frame animation over the drawables of an array resource, at a given frame rate.
 */
class AnimationsContainer private constructor(@ArrayRes private val resId: Int, private val fps: Int) {

    fun createProgressDialogAnim(imageView: ImageView): FramesSequenceAnimation {
        val array = imageView.resources.obtainTypedArray(resId)
        val frames = IntArray(array.length()) { array.getResourceId(it, 0) }
        array.recycle()
        // The delay is in whole milliseconds, so 12 fps gives 83.
        return FramesSequenceAnimation(imageView, frames, 1000L / fps)
    }

    class FramesSequenceAnimation(imageView: ImageView, private val frames: IntArray, private val delay: Long) {
        /**
         * The weak reference lets the view be collected while the loop runs; the runnable then
         * ends by itself.
         */
        private val view = WeakReference(imageView)
        private val handler = Handler(Looper.getMainLooper())
        private var index = 0
        private var running = false

        private val next = object : Runnable {
            override fun run() {
                val imageView = view.get()
                if (!running || imageView == null || frames.isEmpty()) return
                imageView.setImageResource(frames[index])
                index = (index + 1) % frames.size
                handler.postDelayed(this, delay)
            }
        }

        fun start() {
            // Without this guard, a second start would post another runnable and the frames would
            // advance twice as fast.
            if (running) return
            running = true
            handler.post(next)
        }

        fun stop() {
            running = false
            handler.removeCallbacks(next)
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(@ArrayRes resId: Int, fps: Int) = AnimationsContainer(resId, fps)
    }
}
