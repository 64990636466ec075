// Stand-in for Dynamsoft's DCECameraView, written for this project.
package com.dynamsoft.dce;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty frame where the camera preview would be. */
public class DCECameraView extends FrameLayout {
    public DCECameraView(Context context) { super(context); }
    public DCECameraView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setOverlayVisible(boolean visible) { }
}
