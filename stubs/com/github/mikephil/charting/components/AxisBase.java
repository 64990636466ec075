// Stand-in for MPAndroidChart's AxisBase, written for this project.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Holds an axis' settings; calculate() fixes its range and its label values (mEntries, a "nice"
 * step of 1, 2, 2.5 or 5 times a power of ten) and the decimals that step needs (mDecimals).
 */
public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[0];
    public int mDecimals;
    public float mAxisMinimum;
    public float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity;
    protected boolean mCenterAxisLabels;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;
    protected int mAxisLineColor = Color.GRAY;
    protected ValueFormatter mValueFormatter;

    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }
    public int getLabelCount() { return mLabelCount; }
    public void setLabelCount(int count) { setLabelCount(count, false); }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) { mGranularity = granularity; }
    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) { return String.format("%." + mDecimals + "f", value); }
            };
        }
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
    public String getFormattedLabel(float value) { return getValueFormatter().getAxisLabel(value, this); }

    /** Sets the range from the data unless a bound was set by hand, then the label values. */
    public void calculate(float dataMin, float dataMax) {
        // The data range gets no padding here. MPAndroidChart's y axis adds 10 percent at each end
        // by default.
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (Float.isInfinite(min) || Float.isInfinite(max)) {
            min = 0f;
            max = 0f;
        }
        // An empty range only raises the max by one here, or lowers the min when the max is fixed.
        // MPAndroidChart moves both bounds by one.
        if (max <= min) {
            if (!mCustomAxisMax) max = min + 1f;
            else if (!mCustomAxisMin) min = max - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        computeAxisValues(min, max);
    }

    protected void computeAxisValues(float min, float max) {
        double range = max - min;
        if (range <= 0) {
            mEntries = new float[0];
            mDecimals = 0;
            return;
        }
        double interval;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) mEntries[i] = (float) (min + i * interval);
        } else {
            // Labels are never shifted to centres here, and the step is always a 1, 2, 2.5 or 5
            // value. MPAndroidChart shifts centred labels by half a step and rounds the step to
            // one significant digit.
            interval = niceStep(range / mLabelCount);
            if (mGranularity > 0 && interval < mGranularity) interval = mGranularity;
            double first = Math.ceil(min / interval - 1e-6) * interval;
            double last = Math.floor(max / interval + 1e-6) * interval;
            int n = last < first ? 0 : (int) Math.round((last - first) / interval) + 1;
            mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                float v = (float) (first + i * interval);
                mEntries[i] = v == 0f ? 0f : v;
            }
        }
        mDecimals = 0;
        for (double v = interval; mDecimals < 6 && Math.abs(v - Math.rint(v)) > 1e-6; v *= 10) mDecimals++;
    }

    /** The smallest step of 1, 2, 2.5 or 5 times a power of ten that is at least raw. */
    private static double niceStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        return (r > 5 ? 10 : r > 2.5 ? 5 : r > 2 ? 2.5 : r > 1 ? 2 : 1) * magnitude;
    }
}
