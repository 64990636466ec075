// Stand-in for MPAndroidChart's BarEntry, written for this project.
package com.github.mikephil.charting.data;

/** A bar, or a stacked bar whose y is the sum of its segment values. */
public class BarEntry extends Entry {
    private final float[] mYVals;

    public BarEntry(float x, float y) { super(x, y); mYVals = null; }
    public BarEntry(float x, float[] vals) { super(x, sum(vals)); mYVals = vals; }

    private static float sum(float[] vals) {
        float s = 0f;
        for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return mYVals; }
    public boolean isStacked() { return mYVals != null; }
}
