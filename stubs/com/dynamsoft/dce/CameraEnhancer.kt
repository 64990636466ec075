// Stand-in for Dynamsoft's camera enhancer classes, written for this project.
package com.dynamsoft.dce

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.widget.FrameLayout

/** Opens no camera: without a licence the app never scans through it. */
class CameraEnhancer(context: Context) {
    fun setCameraView(view: DCECameraView) {}
    fun open() {}
    fun close() {}
    fun turnOnTorch() {}
    fun turnOffTorch() {}
}

class CameraEnhancerException(message: String) : Exception(message)

/** An empty frame where the camera preview would be. */
class DCECameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setOverlayVisible(visible: Boolean) {}
}

object DCEFeedback {
    @JvmStatic
    fun vibrate(context: Context) {
        context.getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
