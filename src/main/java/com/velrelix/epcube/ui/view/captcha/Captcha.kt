/*
 * Runs a local slider picture check around a PictureVerifyView and counts failed tries. The
 * slider's progress moves the piece. Touch-down records a start time and hides the result marks,
 * and release calls verify, which asks the picture whether the piece sits in its gap. The listener
 * supplies the text shown for a pass, a failure or the last allowed failure. reset and setBitmap
 * start a new puzzle.
 */
package com.velrelix.epcube.ui.view.captcha

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.annotation.DrawableRes
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ContainerBinding

/** Slider picture check: drag the piece into its gap; reports success and failures to its listener. */
class Captcha @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Each callback returns the message to display; with no listener set, the text is empty.
     */
    interface CaptchaListener {
        fun onAccess(time: Long): String
        fun onFailed(failCount: Int): String
        fun onMaxFailed(): String
    }

    private val binding = ContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: CaptchaListener? = null
    private var maxFailCount = 3
    private var failCount = 0
    private var startTime = 0L

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Captcha)
        // Each attribute falls back to the current value, so a missing attribute leaves the
        // defaults of both child views as they are.
        maxFailCount = a.getInt(R.styleable.Captcha_max_fail_count, maxFailCount)
        binding.vertifyView.blockSize = a.getDimensionPixelSize(R.styleable.Captcha_blockSize, binding.vertifyView.blockSize)
        a.getResourceId(R.styleable.Captcha_src, 0).takeIf { it != 0 }?.let { binding.vertifyView.setImageResource(it) }
        a.getDrawable(R.styleable.Captcha_progressDrawable)?.let { binding.seekbar.progressDrawable = it }
        a.getDrawable(R.styleable.Captcha_thumbDrawable)?.let { binding.seekbar.thumb = it }
        a.recycle()
        binding.seekbar.max = 1000
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                binding.vertifyView.move(progress / 1000f)

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // elapsedRealtime is monotonic, so the milliseconds passed to onAccess are not
                // affected by wall-clock changes.
                startTime = SystemClock.elapsedRealtime()
                binding.accessRight.visibility = View.GONE
                binding.accessFailed.visibility = View.GONE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) = verify()
        })
        // Refresh keeps the failure count. After the limit is reached it re-enables the slider,
        // but the next miss goes straight to onMaxFailed.
        binding.refresh.setOnClickListener { reset(false) }
        reset(true)
    }

    private fun verify() {
        if (binding.vertifyView.check()) {
            binding.seekbar.isEnabled = false
            binding.accessText.text = listener?.onAccess(SystemClock.elapsedRealtime() - startTime)
            binding.accessRight.visibility = View.VISIBLE
            return
        }
        failCount++
        binding.accessFailedText.text =
            if (failCount >= maxFailCount) listener?.onMaxFailed() else listener?.onFailed(failCount)
        binding.accessFailed.visibility = View.VISIBLE
        // With maxFailCount 3, the first and second misses show onFailed(1) and onFailed(2) and
        // send the slider back to 0, which also moves the piece back. The third miss shows
        // onMaxFailed and locks the slider.
        if (failCount >= maxFailCount) binding.seekbar.isEnabled = false else binding.seekbar.progress = 0
    }

    fun setCaptchaListener(listener: CaptchaListener) {
        this.listener = listener
    }

    fun setBitmap(@DrawableRes resId: Int) {
        binding.vertifyView.setImageResource(resId)
        reset(false)
    }

    /** New puzzle; [clearFailed] also restarts the failure count. */
    fun reset(clearFailed: Boolean) {
        if (clearFailed) failCount = 0
        binding.vertifyView.reset()
        binding.seekbar.progress = 0
        binding.seekbar.isEnabled = true
        binding.accessRight.visibility = View.GONE
        binding.accessFailed.visibility = View.GONE
    }
}
