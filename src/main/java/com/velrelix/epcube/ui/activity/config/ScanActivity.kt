/*
 * Shows a full-screen camera barcode scanner and returns the first decoded text to the caller.
 * initView sets up the header, the guide image and the scanner from the launching intent, then
 * starts continuous decoding. onResume and onPause start and stop the camera. The callback ends
 * the activity on the first result whose text is not null, and a flashlight button toggles the
 * torch.
 */
package com.velrelix.epcube.ui.activity.config

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.view.isInvisible
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.ext.setOnClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityScanBinding
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

class ScanActivity : BaseActivity<ActivityScanBinding>(), View.OnClickListener {

    /**
     * Runs for each decode while continuous decoding is active; a result with null text is
     * skipped, so scanning keeps going.
     */
    private val callback: BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            if (result.text == null) return
            val intent = Intent()
            intent.putExtra("data", result.text)
            // Callers must check for result code 200, not RESULT_OK, before reading the "data"
            // string.
            setResult(200, intent)
            finish()
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(this, R.id.tv_flashlight, R.id.iv_left)
        intent.getStringExtra("title")?.let {
            mBindingView.include.tvCenter.text = it
        }
        // The image is hidden when the extra is absent or empty; an empty string still reaches the
        // else branch below and sets the gateway icon on the invisible view.
        mBindingView.imvGuidScan.isInvisible = intent.getStringExtra("guidImageType").isNullOrEmpty()
        when (intent.getStringExtra("guidImageType")) {
            null -> {}
            "USER_TYPE" -> {
                mBindingView.imvGuidScan.setImageResource(R.drawable.icon_scan_smart_gateway_user)
            }
            else -> {
                mBindingView.imvGuidScan.setImageResource(R.drawable.icon_scan_smart_gateway)
            }
        }
        mBindingView.include.clHeadLayout.setBackgroundResource(R.color.transparent)
        mBindingView.zx.barcodeView.setBackgroundColor(Color.TRANSPARENT)
        mBindingView.zx.viewFinder.visibility = View.INVISIBLE
        // These extras are written onto this activity's own intent before initializeFromIntent
        // reads them, so they replace any scan type or prompt the caller passed.
        intent.putExtra(Intents.Scan.SCAN_TYPE, Intents.Scan.MIXED_SCAN)
        intent.putExtra(Intents.Scan.PROMPT_MESSAGE, "")
        mBindingView.zx.initializeFromIntent(intent)
        mBindingView.zx.decodeContinuous(callback)
        initAnimation()
    }


    override fun onResume() {
        super.onResume()
        mBindingView.zx.resume()
    }

    override fun onPause() {
        super.onPause()
        mBindingView.zx.pause()
    }

    /**
     * Starts false, so the first tap turns the torch on; it flips after each switch and decides
     * which way the next tap goes.
     */
    var flashOpen: Boolean = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.tv_flashlight -> {
                if (flashOpen) {
                    mBindingView.zx.setTorchOff()
                    mBindingView.tvFlashlight.setDrawable(
                        0,
                        R.drawable.ic_flashlight_off
                    )
                } else {
                    mBindingView.zx.setTorchOn()
                    mBindingView.tvFlashlight.setDrawable(
                        0,
                        R.drawable.ic_flashlight_on
                    )
                }
                flashOpen = !flashOpen
            }
        }
    }

    private fun initAnimation() {
        // Moves the scan line from the parent's top to one full parent height lower over 3000 ms;
        // repeatCount -1 loops it forever, and RESTART jumps it back to the top.
        val mAnimation: TranslateAnimation = TranslateAnimation(
            TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE,
            0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 1f
        )
        mAnimation.duration = 3000
        mAnimation.repeatCount = -1
        mAnimation.repeatMode = Animation.RESTART
        mAnimation.interpolator = LinearInterpolator()
        mBindingView.ivScanMove.animation = mAnimation
    }

}
