// Stand-in for Dynamsoft's CameraEnhancer, written for this project.
package com.dynamsoft.dce;

import android.content.Context;

/** Opens no camera: without a licence the app never scans through it. */
public class CameraEnhancer {
    public CameraEnhancer(Context context) { }
    public void setCameraView(DCECameraView view) { }
    public void open() throws CameraEnhancerException { }
    public void close() throws CameraEnhancerException { }
    public void turnOnTorch() { }
    public void turnOffTorch() { }
}
