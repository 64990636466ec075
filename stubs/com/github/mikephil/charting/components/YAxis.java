// Stand-in for MPAndroidChart's YAxis, written for this project.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine;

    /**
     * The side is required here, while MPAndroidChart's no-argument constructor gives LEFT.
     */
    public YAxis(AxisDependency dependency) { mAxisDependency = dependency; }
    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
}
