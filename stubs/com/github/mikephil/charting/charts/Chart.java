// Stand-in for MPAndroidChart's chart base view, written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.*;
import com.github.mikephil.charting.components.*;
import com.github.mikephil.charting.data.*;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.*;
import java.util.*;

/**
 * Holds the data, axes, legend and marker, and draws them plainly: axis labels from the axes'
 * formatters, the legend, the data (subclasses), and the marker at the highlighted entry. A tap
 * highlights the nearest entry of the first data set. There is no zoom, drag or animation.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {
    protected T mData;
    /**
     * MPAndroidChart's default placeholder reads "No chart data available." rather than this text.
     */
    private String mNoDataText = "No data";
    private int mNoDataTextColor = Color.GRAY;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerDrag = true;
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.LTGRAY;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mContent = new RectF();

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the data ranges, the axes' ranges and labels, and the legend size. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.calcMinMax();
        float[] x = xRange();
        mXAxis.calculate(x[0], x[1]);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        mPaint.setTextSize(mLegend.getTextSize());
        mLegend.calculateDimensions(mPaint, legendLabels(null), getWidth());
    }

    protected float[] xRange() { return new float[]{mData.getXMin(), mData.getXMax()}; }

    protected abstract void drawData(Canvas canvas);

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public MarkerView getMarker() { return mMarker; }
    public void setMarker(MarkerView marker) { mMarker = marker; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDrag = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundColor = color; }
    public float getExtraLeftOffset() { return mExtraLeft; }
    public void setExtraLeftOffset(float offset) { mExtraLeft = ComponentBase.dp(offset); }
    public void setExtraTopOffset(float offset) { mExtraTop = ComponentBase.dp(offset); }
    public float getExtraRightOffset() { return mExtraRight; }
    public void setExtraRightOffset(float offset) { mExtraRight = ComponentBase.dp(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottom = ComponentBase.dp(offset); }

    // The stand-in neither zooms nor scrolls: these settings have nothing to act on.
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDragXEnabled(boolean enabled) { }
    public void setDragYEnabled(boolean enabled) { }
    public void setScaleXEnabled(boolean enabled) { }
    public void setScaleYEnabled(boolean enabled) { }
    public void setVisibleXRangeMinimum(float range) { }
    public void fitScreen() { }
    public void moveViewToX(float x) { }

    /** Highlights an entry (null clears it) and hands it to the marker. */
    public void highlightValue(Highlight highlight) {
        mHighlight = null;
        if (highlight != null && mData != null) {
            IDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = set == null ? null : entryNear(set, highlight.getX());
            if (e != null && e.getX() == highlight.getX()) {
                mHighlight = highlight;
                if (mMarker != null) mMarker.refreshContent(e, highlight);
            }
        }
        invalidate();
    }

    private static Entry entryNear(IDataSet set, float x) {
        Entry best = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getDataSetCount() == 0) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_MOVE && mHighlightPerDrag)) {
            IDataSet set = mData.getDataSetByIndex(0);
            Entry e = entryNear(set, valueX(event.getX()));
            // A tap on the entry that is already highlighted keeps it highlighted here, while
            // MPAndroidChart clears the highlight on such a repeated tap.
            if (e != null && set.isHighlightEnabled()) highlightValue(new Highlight(e.getX(), e.getY(), 0));
            if (action == MotionEvent.ACTION_UP) performClick();
        }
        return true;
    }

    @Override public boolean performClick() { return super.performClick(); }

    protected float px(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mContent.left + (range == 0 ? 0.5f : (x - mXAxis.mAxisMinimum) / range) * mContent.width();
    }

    private float valueX(float px) {
        return mXAxis.mAxisMinimum + (px - mContent.left) / Math.max(1f, mContent.width())
                * (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
    }

    protected float py(float y, YAxis.AxisDependency side) {
        YAxis axis = side == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mContent.bottom - (range == 0 ? 0f : (y - axis.mAxisMinimum) / range) * mContent.height();
    }

    /** Legend labels and, when colors is not null, their colors; stacked bars list their stacks. */
    private List<String> legendLabels(List<Integer> colors) {
        List<String> labels = new ArrayList<>();
        for (IDataSet set : mData.getDataSets()) {
            // A stacked set lists only its stack labels here and never its own label, which
            // MPAndroidChart's legend appends after the stacks.
            if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                String[] stack = ((IBarDataSet) set).getStackLabels();
                for (int i = 0; i < ((IBarDataSet) set).getStackSize(); i++) {
                    labels.add(stack[i % stack.length]);
                    if (colors != null) colors.add(set.getColor(i));
                }
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                if (colors != null) colors.add(set.getColor());
            }
        }
        return labels;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mPaint.setTextSize(axis.getTextSize());
        float w = 0f;
        for (float v : axis.mEntries) w = Math.max(w, mPaint.measureText(axis.getFormattedLabel(v)));
        return w + axis.getXOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextSize(ComponentBase.dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        List<Integer> colors = new ArrayList<>();
        mPaint.setTextSize(mLegend.getTextSize());
        List<String> labels = legendLabels(colors);
        mLegend.calculateDimensions(mPaint, labels, getWidth());
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float legendSpace = mLegend.isEnabled() ? mLegend.mNeededHeight + mLegend.getYOffset() : 0f;
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxis.getTextSize() + mXAxis.getYOffset() : 0f;
        // Only TOP puts the labels above the content; every other position, including the inside
        // and both-sided ones MPAndroidChart offers, draws them below it.
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(mExtraLeft + labelWidth(mAxisLeft), mExtraTop + (legendTop ? legendSpace : 0f) + (xTop ? xLabels : 0f),
                getWidth() - mExtraRight - labelWidth(mAxisRight),
                getHeight() - mExtraBottom - (legendTop ? 0f : legendSpace) - (xTop ? 0f : xLabels));
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        drawXAxis(canvas, xTop);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        drawData(canvas);
        if (mHighlight != null) {
            IDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            mPaint.setColor(set.getHighLightColor());
            mPaint.setStrokeWidth(ComponentBase.dp(1f));
            // Every chart type gets a vertical line at the highlighted x here; MPAndroidChart's
            // BarChart shades the highlighted bar instead.
            float x = px(mHighlight.getX());
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            if (mMarker != null) mMarker.draw(canvas, x, py(mHighlight.getY(), set.getAxisDependency()));
        }
        if (mLegend.isEnabled()) drawLegend(canvas, labels, colors, legendTop);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(mDescription.getTextSize());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - mDescription.getXOffset(), getHeight() - mDescription.getYOffset(), mPaint);
        }
    }

    private void line(Canvas canvas, int color, float x0, float y0, float x1, float y1) {
        mPaint.setColor(color);
        canvas.drawLine(x0, y0, x1, y1, mPaint);
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!mXAxis.isEnabled()) return;
        float y = top ? mContent.top : mContent.bottom;
        mPaint.setStrokeWidth(ComponentBase.dp(1f));
        if (mXAxis.isDrawAxisLineEnabled()) line(canvas, mXAxis.getAxisLineColor(), mContent.left, y, mContent.right, y);
        float[] values = mXAxis.mEntries;
        float shift = mXAxis.isCenterAxisLabelsEnabled() && values.length > 1 ? (values[1] - values[0]) / 2f : 0f;
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : values) {
            float x = px(v + shift);
            if (x < mContent.left - 1 || x > mContent.right + 1) continue;
            // Grid lines here, and the zero line below, are always gray; MPAndroidChart draws them
            // in the axis's own grid and zero-line colors.
            if (mXAxis.isDrawGridLinesEnabled()) line(canvas, Color.GRAY, x, mContent.top, x, mContent.bottom);
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(v + shift), x,
                        top ? y - mXAxis.getYOffset() : y + mXAxis.getYOffset() + mXAxis.getTextSize(), mPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        boolean left = axis == mAxisLeft;
        float x = left ? mContent.left : mContent.right;
        mPaint.setStrokeWidth(ComponentBase.dp(1f));
        if (axis.isDrawAxisLineEnabled()) line(canvas, axis.getAxisLineColor(), x, mContent.top, x, mContent.bottom);
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
            float y0 = py(0f, axis.getAxisDependency());
            line(canvas, Color.GRAY, mContent.left, y0, mContent.right, y0);
        }
        mPaint.setTextSize(axis.getTextSize());
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : axis.mEntries) {
            float y = py(v, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) line(canvas, Color.GRAY, mContent.left, y, mContent.right, y);
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(v), left ? x - axis.getXOffset() : x + axis.getXOffset(),
                        y + axis.getTextSize() / 3f, mPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, boolean top) {
        float size = mLegend.getFormSize();
        float lineHeight = mLegend.lineHeight();
        // Entries always run from the left edge in one horizontal flow here; MPAndroidChart's
        // legend can also be centered, right-aligned or laid out vertically.
        float startX = Math.max(0f, mExtraLeft + mLegend.getXOffset());
        float x = startX;
        float y = top ? mExtraTop + mLegend.getYOffset() : getHeight() - mExtraBottom - mLegend.mNeededHeight;
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            float w = mLegend.entryWidth(mPaint, labels.get(i));
            if (mLegend.isWordWrapEnabled() && x > startX && x + w > getWidth() * mLegend.getMaxSizePercent()) {
                x = startX;
                y += lineHeight;
            }
            float cy = y + lineHeight / 2f;
            mPaint.setColor(colors.get(i));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + size / 2f, cy, size / 2f, mPaint);
            else if (mLegend.getForm() == Legend.LegendForm.LINE) canvas.drawRect(x, cy - 1f, x + size, cy + 1f, mPaint);
            else canvas.drawRect(x, cy - size / 2f, x + size, cy + size / 2f, mPaint);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), x + size + ComponentBase.dp(5f), cy + mLegend.getTextSize() / 3f, mPaint);
            x += w;
        }
    }
}
