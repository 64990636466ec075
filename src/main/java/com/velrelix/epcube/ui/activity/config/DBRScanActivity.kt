/*
 * Scans QR and Micro QR codes from a live camera preview and returns the decoded text to the
 * calling activity. initView wires the camera view, builds the barcode reader and attaches it to
 * the camera, so it must run before onResume and onPause, which use both objects with non-null
 * assertions. The reader scans from onResume until onPause. Each decode arrives in showResult on
 * the UI thread; a hit stops scanning and ends the activity through exit, unless its text contains
 * "exceptionCode".
 */
package com.velrelix.epcube.ui.activity.config

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.dynamsoft.dbr.BarcodeReader
import com.dynamsoft.dbr.BarcodeReaderException
import com.dynamsoft.dbr.EnumConflictMode
import com.dynamsoft.dbr.TextResult
import com.dynamsoft.dce.CameraEnhancer
import com.dynamsoft.dce.CameraEnhancerException
import com.dynamsoft.dce.DCEFeedback
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityScanDrbBinding

class DBRScanActivity : BaseActivity<ActivityScanDrbBinding>(), View.OnClickListener {
    companion object {
        /**
         * These values are matched against the "guidImageType" extra to choose the guide image.
         */
        const val NORMAL_TYPE="NORMAL_TYPE"
        const val USER_TYPE="USER_TYPE"

    }
    /**
     * Both fields are set once in initView; onResume, onPause and onClick assert them non-null.
     */
    private var mCameraEnhancer: CameraEnhancer? = null
    private var mReader: BarcodeReader? = null
    var flashOpen=false

    override fun initView(savedInstanceState: Bundle?) {
        setOnClickListener(this, this, R.id.tv_flashlight, R.id.iv_left)
        intent.getStringExtra("title")?.let {
            mBindingView.include.tvCenter.text = it
        }
        mBindingView.imvGuidScan.visibility = if (intent.getStringExtra("guidImageType").isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        when(intent.getStringExtra("guidImageType")){
            null -> {}
            USER_TYPE -> mBindingView.imvGuidScan.setImageResource(R.drawable.icon_scan_smart_gateway_user)
            else -> mBindingView.imvGuidScan.setImageResource(R.drawable.icon_scan_smart_gateway)
        }
        // A modeType of 1 replaces whatever guide image the type switch chose above.
        if(intent.getIntExtra("modeType",0) == 1){
            mBindingView.imvGuidScan.setImageResource(R.drawable.icon_scan_smart_box)
        }

        // The "showGuid" extra alone decides the final visibility, because this runs after the
        // earlier assignment.
        mBindingView.imvGuidScan.visibility = if (intent.getBooleanExtra("showGuid",false)) View.VISIBLE else View.GONE
        mBindingView.include.clHeadLayout.setBackgroundResource(R.color.transparent)
        initAnimation()
        mBindingView.dceCameraView.setOverlayVisible(true)
        mCameraEnhancer = CameraEnhancer(this)
        mCameraEnhancer!!.setCameraView(mBindingView.dceCameraView)
        try {
            mReader = BarcodeReader()
            // The JSON limits decoding to QR and Micro QR with QR model 1 enabled, and it tries
            // both original and inverted grayscale, so light-on-dark codes also read. CM_OVERWRITE
            // lets these values replace any conflicting settings.
            mReader!!.initRuntimeSettingsWithString(
                "{\"FormatSpecificationArray\":[{\"EnableQRCodeModel1\":1,\"Name\":\"IP1_BF_QR_CODE\"}],\"ImageParameter\":{\"BarcodeFormatIds\":[\"BF_QR_CODE\",\"BF_MICRO_QR\"],\"FormatSpecificationNameArray\":[\"IP1_BF_QR_CODE\"],\"GrayscaleTransformationModes\":[{\"LibraryFileName\":\"\",\"LibraryParameters\":\"\",\"Mode\":\"GTM_ORIGINAL\"},{\"LibraryFileName\":\"\",\"LibraryParameters\":\"\",\"Mode\":\"GTM_INVERTED\"}],\"Name\":\"ACE\"},\"Version\":\"3.0\"}",
                EnumConflictMode.CM_OVERWRITE
            )
        } catch (e: BarcodeReaderException) {
            e.printStackTrace()
        }
        // mReader stays null only when construction threw, so the activity closes before
        // setCameraEnhancer can fail.
        if (mReader == null) {
            finish()
            return
        }
        mReader!!.setCameraEnhancer(mCameraEnhancer!!)
        // runOnUiThread posts each callback to the main thread, so the view, toast and finish
        // calls in showResult run there.
        mReader!!.setTextResultListener(BarcodeReader.TextResultListener { id, imageData, results ->
            runOnUiThread { showResult(results) }
        })
    }

    override fun onResume() {
        try {
            mCameraEnhancer!!.open()
        } catch (e: CameraEnhancerException) {
            e.printStackTrace()
        }
        mReader!!.startScanning()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        try {
            mCameraEnhancer!!.close()
        } catch (e: CameraEnhancerException) {
            e.printStackTrace()
        }
        mReader!!.stopScanning()

    }

    private fun showResult(results: Array<TextResult>?) {
        // An empty or null batch is ignored and scanning continues.
        if (results != null && results.size != 0) {
            DCEFeedback.vibrate(this)
            // Scanning stops before the result is handled, so later frames cannot deliver a second
            // result. On the "exceptionCode" path it stays stopped until the next onResume.
            mReader!!.stopScanning()
            var strRes = ""
            for (tr in results) {
                // All texts are joined without a separator, so results "AB" and "CD" give "ABCD".
                strRes += tr.barcodeText.toString().trimIndent()
            }
            LogUtil.d("Result..strRes:$strRes")
            val result = strRes
            if (result.isNotEmpty() && result.contains("exceptionCode")) {
                toast(result)
                return
            }
            exit(strRes)

        }
    }

    private fun exit(result: String?) {
        val intent = Intent()
        intent.putExtra("data", result ?: "")
        // Callers must compare against 200 rather than RESULT_OK to read the "data" extra.
        setResult(200, intent)
        finish()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.tv_flashlight -> {
                if (flashOpen) {
                    mCameraEnhancer!!.turnOffTorch()
                    mBindingView.tvFlashlight.setDrawable(0, R.drawable.ic_flashlight_off)
                } else {
                    mCameraEnhancer!!.turnOnTorch()
                    mBindingView.tvFlashlight.setDrawable(0, R.drawable.ic_flashlight_on)
                }
                // flashOpen starts false and is flipped after each press, so it tracks the torch
                // state only through this button.
                flashOpen = !flashOpen
            }
        }
    }

    private fun initAnimation() {
        // With y going from 0 to 1 relative to the parent, the scan line sweeps from the top of
        // its parent down by the parent's full height.
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f
        )
        translateAnimation.duration = 3000

        // A count of -1 is Animation.INFINITE, so each 3000 ms sweep restarts from the top without
        // end.
        translateAnimation.repeatCount = -1
        translateAnimation.repeatMode = Animation.RESTART

        translateAnimation.interpolator = LinearInterpolator()
        mBindingView.ivScanMove.animation = translateAnimation
    }
}
