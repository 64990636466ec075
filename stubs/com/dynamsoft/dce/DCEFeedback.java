// Stand-in for Dynamsoft's DCEFeedback, written for this project.
package com.dynamsoft.dce;

import android.content.Context;
import android.os.*;

public final class DCEFeedback {
    private DCEFeedback() { }

    public static void vibrate(Context context) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
