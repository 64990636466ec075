// Stand-in for MPAndroidChart's Legend, written for this project.
package com.github.mikephil.charting.components;

import android.graphics.Paint;
import java.util.List;

public class Legend extends ComponentBase {
    /**
     * This enum has no NONE, EMPTY or DEFAULT forms, which MPAndroidChart's enum has.
     */
    public enum LegendForm { SQUARE, CIRCLE, LINE }
    public enum LegendVerticalAlignment { TOP, BOTTOM }

    /** Height the legend needs, in pixels; set by calculateDimensions. */
    public float mNeededHeight;
    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = dp(8f);
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private boolean mWordWrapEnabled;
    /**
     * This defaults to 1 here, while MPAndroidChart's default is 0.95.
     */
    private float mMaxSizePercent = 1f;

    public LegendForm getForm() { return mForm; }
    public void setForm(LegendForm form) { mForm = form; }
    public float getFormSize() { return mFormSize; }
    public void setFormSize(float size) { mFormSize = dp(size); }
    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment alignment) { mVerticalAlignment = alignment; }
    public boolean isWordWrapEnabled() { return mWordWrapEnabled; }
    public void setWordWrapEnabled(boolean enabled) { mWordWrapEnabled = enabled; }
    public float getMaxSizePercent() { return mMaxSizePercent; }
    public void setMaxSizePercent(float percent) { mMaxSizePercent = percent; }

    /** Width of one entry: form, gap, label, spacing. */
    public float entryWidth(Paint paint, String label) {
        return mFormSize + dp(5f) + paint.measureText(label) + dp(6f);
    }

    /** Number of rows the labels take in the given width; sets mNeededHeight. */
    public int calculateDimensions(Paint paint, List<String> labels, float width) {
        int rows = labels.isEmpty() ? 0 : 1;
        float x = 0f;
        float max = width * mMaxSizePercent;
        for (String label : labels) {
            float w = entryWidth(paint, label);
            if (mWordWrapEnabled && max > 0 && x > 0 && x + w > max) {
                rows++;
                x = 0f;
            }
            x += w;
        }
        mNeededHeight = mEnabled ? rows * lineHeight() : 0f;
        return rows;
    }

    public float lineHeight() { return Math.max(mTextSize, mFormSize) + dp(3f); }
}
