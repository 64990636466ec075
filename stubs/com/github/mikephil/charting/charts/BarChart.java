// Stand-in for MPAndroidChart's BarChart, written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.*;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry as a bar from 0 (stacked bars segment by segment) in its set's colours. */
public class BarChart extends Chart<BarData> {
    private boolean mFitBars;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public BarData getBarData() { return mData; }
    public void setFitBars(boolean enabled) { mFitBars = enabled; notifyDataSetChanged(); }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) throw new IllegalStateException("groupBars needs data set on the chart first");
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float[] xRange() {
        float half = mFitBars ? mData.getBarWidth() / 2f : 0f;
        return new float[]{mData.getXMin() - half, mData.getXMax() + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half);
                float right = px(e.getX() + half);
                float[] stack = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
                if (stack == null) stack = new float[]{e.getY()};
                // Each segment starts where the previous one ended whatever its sign, so a
                // negative segment is drawn back over the ones before it; MPAndroidChart stacks
                // positive and negative segments separately from 0.
                float base = 0f;
                for (int k = 0; k < stack.length; k++) {
                    mPaint.setColor(set.getColor(stack.length > 1 ? k : i));
                    float y0 = py(base, set.getAxisDependency());
                    float y1 = py(base + stack[k], set.getAxisDependency());
                    // No values are drawn at the bars here, while MPAndroidChart draws each
                    // entry's value by default.
                    canvas.drawRect(left, Math.min(y0, y1), right, Math.max(y0, y1), mPaint);
                    base += stack[k];
                }
            }
        }
    }
}
