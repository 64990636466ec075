// Stand-in for MPAndroidChart's ChartData, written for this project.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.*;

/** The data sets of one chart and their joint x and y ranges (per axis side too). */
public class ChartData<T extends IDataSet> {
    protected final List<T> mDataSets;
    private float mYMin, mYMax, mXMin, mXMax, mLeftMin, mLeftMax, mRightMin, mRightMax;

    public ChartData(List<T> dataSets) { mDataSets = dataSets == null ? new ArrayList<>() : dataSets; calcMinMax(); }

    public void calcMinMax() {
        mYMin = mXMin = mLeftMin = mRightMin = Float.MAX_VALUE;
        mYMax = mXMax = mLeftMax = mRightMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) continue;
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                mLeftMin = Math.min(mLeftMin, set.getYMin());
                mLeftMax = Math.max(mLeftMax, set.getYMax());
            } else {
                mRightMin = Math.min(mRightMin, set.getYMin());
                mRightMax = Math.max(mRightMax, set.getYMax());
            }
        }
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }



    /** The range of the sets on that side, or of all sets when none is on it. */
    public float getYMin(YAxis.AxisDependency side) {
        float min = side == YAxis.AxisDependency.LEFT ? mLeftMin : mRightMin;
        return min == Float.MAX_VALUE ? mYMin : min;
    }

    public float getYMax(YAxis.AxisDependency side) {
        float max = side == YAxis.AxisDependency.LEFT ? mLeftMax : mRightMax;
        return max == -Float.MAX_VALUE ? mYMax : max;
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }
}
