// Stand-in for MPAndroidChart's IBarDataSet, written for this project.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet extends IDataSet {
    boolean isStacked();

    int getStackSize();

    String[] getStackLabels();
}
