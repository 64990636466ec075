// Stand-in for Toaster's BlackToastStyle, written for this project.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.util.TypedValue;
import android.view.*;
import android.widget.TextView;

/** White text on a dark rounded background; subclasses change the background and text colour. */
public class BlackToastStyle {
    public View createView(Context context) {
        TextView view = new TextView(context);
        int pad = (int) dp(context, 12);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(getTextColor(context));
        view.setBackground(getBackgroundDrawable(context));
        return view;
    }

    protected Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xE0000000);
        drawable.setCornerRadius(dp(context, 8));
        return drawable;
    }

    protected int getTextColor(Context context) { return Color.WHITE; }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
