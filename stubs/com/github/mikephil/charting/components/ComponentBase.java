// Stand-in for MPAndroidChart's ComponentBase, written for this project.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

/** Offsets and text sizes are given in dp and kept in pixels. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = dp(5f);
    protected float mYOffset = dp(5f);
    protected float mTextSize = dp(10f);
    protected int mTextColor = Color.BLACK;

    public static float dp(float value) { return value * Resources.getSystem().getDisplayMetrics().density; }
    public boolean isEnabled() { return mEnabled; }
    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public float getXOffset() { return mXOffset; }
    public void setXOffset(float xOffset) { mXOffset = dp(xOffset); }
    public float getYOffset() { return mYOffset; }
    public void setYOffset(float yOffset) { mYOffset = dp(yOffset); }
    public float getTextSize() { return mTextSize; }
    /**
     * The size is not clamped here. MPAndroidChart limits it to 6–24 dp.
     */
    public void setTextSize(float size) { mTextSize = dp(size); }
    public int getTextColor() { return mTextColor; }
    public void setTextColor(int color) { mTextColor = color; }
}
