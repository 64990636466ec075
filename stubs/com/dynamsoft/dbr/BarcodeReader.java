// Stand-in for Dynamsoft's BarcodeReader, written for this project.
package com.dynamsoft.dbr;

import android.os.*;
import com.dynamsoft.dce.CameraEnhancer;

/**
 * The licence server cannot be reached, so initLicense always reports failure, whatever the key.
 * The reader decodes nothing: its listener is never called.
 */
public class BarcodeReader {
    public interface DBRLicenseVerificationListener {
        void DBRLicenseVerificationCallback(boolean isSuccess, Exception error);
    }

    public interface TextResultListener {
        void textResultCallback(int id, Object imageData, TextResult[] results);
    }

    public static void initLicense(String license, DBRLicenseVerificationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.DBRLicenseVerificationCallback(false,
                new BarcodeReaderException("The licence could not be verified: the licence server is not available.")));
    }

    public void initRuntimeSettingsWithString(String settings, EnumConflictMode mode) throws BarcodeReaderException { }
    public void setCameraEnhancer(CameraEnhancer cameraEnhancer) { }
    public void setTextResultListener(TextResultListener listener) { }
    public void startScanning() { }
    public void stopScanning() { }
}
