// Stand-in for MPAndroidChart's ILineDataSet, written for this project.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();
}
