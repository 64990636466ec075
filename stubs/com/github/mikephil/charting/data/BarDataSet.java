// Stand-in for MPAndroidChart's BarDataSet, written for this project.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mStackSize;
    /**
     * This defaults to 128 here, while MPAndroidChart's default is 120.
     */
    private int mHighLightAlpha = 128;
    private String[] mStackLabels = {""};

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        mStackSize = 1;
        for (BarEntry e : mEntries) {
            if (e.getYVals() != null) mStackSize = Math.max(mStackSize, e.getYVals().length);
        }
    }

    @Override public boolean isStacked() { return mStackSize > 1; }
    @Override public int getStackSize() { return mStackSize; }
    @Override public String[] getStackLabels() { return mStackLabels; }
    public void setStackLabels(String[] labels) { mStackLabels = labels; }
    public int getHighLightAlpha() { return mHighLightAlpha; }
    public void setHighLightAlpha(int alpha) { mHighLightAlpha = alpha; }
}
