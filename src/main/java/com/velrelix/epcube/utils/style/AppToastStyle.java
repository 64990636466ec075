/*
 * Gives toasts a dark grey, rounded background with white text by overriding two hooks of the
 * library's black toast style, which the library calls to get the background and text colour.
 */
package com.velrelix.epcube.utils.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.hjq.toast.style.BlackToastStyle;

/**
 *    desc   : 深灰色圆角背景、白色文字的 Toast 样式实现
 */
public class AppToastStyle extends BlackToastStyle {

    @Override
    protected Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xff47494e);
        // Converts 4 dp to pixels for the screen density, so the corner radius is 8 px at density
        // 2.
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, context.getResources().getDisplayMetrics()));
        return drawable;
    }

    @Override
    protected int getTextColor(Context context) {
        return Color.WHITE;
    }
}
