// Stand-in for Toaster's ToastUtils, written for this project.
package com.hjq.toast;

import android.app.Application;
import android.os.*;
import android.view.View;
import android.widget.*;
import com.hjq.toast.style.BlackToastStyle;

/** Shows texts through the platform Toast, in the view of the style given to init. */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application sApplication;
    private static BlackToastStyle sStyle;
    private static Toast sToast;

    private ToastUtils() { }

    public static void init(Application application, BlackToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void show(int id) { show(checkInit().getString(id)); }

    /** Any thread; the toast is shown on the main thread and replaces the one showing. */
    public static void show(CharSequence text) {
        Application app = checkInit();
        if (text == null || text.length() == 0) return;
        MAIN.post(() -> {
            cancel();
            View view = sStyle.createView(app);
            if (view instanceof TextView) ((TextView) view).setText(text);
            sToast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            sToast.setView(view);
            sToast.show();
        });
    }

    public static void cancel() { if (sToast != null) sToast.cancel(); sToast = null; }

    private static Application checkInit() {
        if (sApplication == null) throw new IllegalStateException("ToastUtils.init(application, style) was not called");
        return sApplication;
    }
}
