// Stand-in for Dynamsoft's barcode reader classes, written for this project.
package com.dynamsoft.dbr

import android.os.Handler
import android.os.Looper
import com.dynamsoft.dce.CameraEnhancer

/**
 * The licence server cannot be reached, so initLicense always reports failure, whatever the key.
 * The reader decodes nothing: its listener is never called.
 */
class BarcodeReader {
    fun interface DBRLicenseVerificationListener {
        fun DBRLicenseVerificationCallback(isSuccess: Boolean, error: Exception)
    }

    fun interface TextResultListener {
        fun textResultCallback(id: Int, imageData: Any?, results: Array<TextResult>?)
    }

    fun initRuntimeSettingsWithString(settings: String, mode: EnumConflictMode) {}
    fun setCameraEnhancer(cameraEnhancer: CameraEnhancer) {}
    fun setTextResultListener(listener: TextResultListener) {}
    fun startScanning() {}
    fun stopScanning() {}

    companion object {
        @JvmStatic
        fun initLicense(license: String?, listener: DBRLicenseVerificationListener) {
            Handler(Looper.getMainLooper()).post {
                listener.DBRLicenseVerificationCallback(false,
                    BarcodeReaderException("The licence could not be verified: the licence server is not available."))
            }
        }
    }
}

class BarcodeReaderException(message: String) : Exception(message)

enum class EnumConflictMode { CM_OVERWRITE }

class TextResult(@JvmField val barcodeText: String?)
