// Stand-in for MPAndroidChart's LineDataSet, written for this project.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;

/** The stand-in chart draws every mode as straight segments and draws no circles. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * This enum lacks MPAndroidChart's STEPPED and CUBIC_BEZIER modes.
     */
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    /**
     * This defaults to 2 and is never clamped here. MPAndroidChart uses 2.5 and clamps widths to
     * 0.2–10.
     */
    private float mLineWidth = 2f;
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawFilled;
    private int mFillColor = Color.DKGRAY;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }
    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    @Override public float getLineWidth() { return mLineWidth; }
    public void setLineWidth(float width) { mLineWidth = width; }
    public void setDrawCircles(boolean enabled) { }
    public void setCircleColor(int color) { }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean enabled) { mDrawFilled = enabled; }
    @Override public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; }
}
