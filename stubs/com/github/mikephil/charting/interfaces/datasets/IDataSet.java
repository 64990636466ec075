// Stand-in for MPAndroidChart's IDataSet, written for this project.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet {
    String getLabel();

    int getEntryCount();

    /**
     * This gives a plain Entry, while MPAndroidChart's generic IDataSet returns its entry type.
     */
    Entry getEntryForIndex(int index);

    void calcMinMax();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);

    void setDrawValues(boolean enabled);

    int getColor();

    int getColor(int index);

    int getHighLightColor();

    YAxis.AxisDependency getAxisDependency();
}
