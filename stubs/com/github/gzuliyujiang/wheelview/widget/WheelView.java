// Stand-in for AndroidPicker's WheelView, written for this project.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.*;
import java.util.*;

/**
 * A flat wheel: five rows with the selected item in the middle. Dragging moves the selection a
 * row per row height, a tap selects the tapped row. Curving is not drawn.
 */
public class WheelView extends View {
    /**
     * This stub's listener has only onWheelSelected; AndroidPicker's OnWheelChangedListener also
     * reports scrolling, scroll state changes and loop ends.
     */
    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);
    }

    private static final int VISIBLE = 5;
    private final List<Object> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private boolean mCyclic;
    private int mItemSpace = dp(20);
    private int mTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;
    private boolean mSelectedTextBold = true;
    private boolean mCurtainEnabled;
    private int mCurtainColor = 0x88FFFFFF;
    private int mCurtainCorner;
    private float mCurtainRadius;
    private OnWheelChangedListener mListener;
    private float mDownY;
    private int mDownPosition;
    private boolean mMoved;

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(dp(15));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static int dp(int value) { return Math.round(value * Resources.getSystem().getDisplayMetrics().density); }

    public void setData(List<?> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        mPosition = Math.max(0, Math.min(mPosition, mData.size() - 1));
        requestLayout();
        invalidate();
    }

    public List<?> getData() { return mData; }

    public void setDefaultValue(Object value) {
        int index = mData.indexOf(value);
        if (index >= 0) setDefaultPosition(index);
    }

    public void setDefaultPosition(int position) {
        mPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public int getCurrentPosition() { return mPosition; }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() { return mData.isEmpty() ? null : (T) mData.get(mPosition); }

    public String formatItem(int position) {
        return position >= 0 && position < mData.size() ? formatItem(mData.get(position)) : "";
    }

    public String formatItem(Object item) { return String.valueOf(item); }
    public void setOnWheelChangedListener(OnWheelChangedListener listener) { mListener = listener; }
    public void setCyclicEnabled(boolean enabled) { mCyclic = enabled; }
    public void setCurvedEnabled(boolean enabled) { }
    public void setCurvedMaxAngle(int angle) { }
    public void setItemSpace(int space) { mItemSpace = space; requestLayout(); }
    public int getSelectedTextColor() { return mSelectedTextColor; }
    public void setSelectedTextColor(int color) { mSelectedTextColor = color; invalidate(); }
    public boolean isSelectedTextBold() { return mSelectedTextBold; }
    public void setSelectedTextBold(boolean bold) { mSelectedTextBold = bold; invalidate(); }
    public void setCurtainEnabled(boolean enabled) { mCurtainEnabled = enabled; invalidate(); }
    public int getCurtainColor() { return mCurtainColor; }
    public void setCurtainColor(int color) { mCurtainColor = color; invalidate(); }
    public int getCurtainCorner() { return mCurtainCorner; }
    /**
     * The corner setting is only stored here and never used when drawing, so the curtain is
     * rounded on all four corners by mCurtainRadius; AndroidPicker's wheel rounds only the chosen
     * corners.
     */
    public void setCurtainCorner(int corner) { mCurtainCorner = corner; }
    public float getCurtainRadius() { return mCurtainRadius; }
    public void setCurtainRadius(float radius) { mCurtainRadius = radius; invalidate(); }
    public void setCurtainRadius(int radius) { setCurtainRadius((float) radius); }
    private int rowHeight() { return (int) (mPaint.getTextSize() + mItemSpace); }

    /** The index shown at offset rows from the selection, or -1 for none. */
    private int indexAt(int offset) {
        int n = mData.size();
        int index = mPosition + offset;
        if (mCyclic && n > 0) return ((index % n) + n) % n;
        return index >= 0 && index < n ? index : -1;
    }

    /**
     * The selection and listener change at once for each whole row crossed during a drag, with no
     * fling or settling animation such as AndroidPicker's wheel runs before it reports a
     * selection.
     */
    private void select(int position) {
        int n = mData.size();
        if (n == 0) return;
        position = mCyclic ? ((position % n) + n) % n : Math.max(0, Math.min(position, n - 1));
        if (position != mPosition) {
            mPosition = position;
            invalidate();
            if (mListener != null) mListener.onWheelSelected(this, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0f;
        for (Object item : mData) width = Math.max(width, mPaint.measureText(formatItem(item)));
        setMeasuredDimension(resolveSize((int) width + dp(24) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(rowHeight() * VISIBLE + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        int row = rowHeight();
        if (mCurtainEnabled) {
            mPaint.setColor(mCurtainColor);
            canvas.drawRoundRect(0, centerY - row / 2f, getWidth(), centerY + row / 2f, mCurtainRadius, mCurtainRadius, mPaint);
        }
        for (int offset = -VISIBLE / 2; offset <= VISIBLE / 2; offset++) {
            int index = indexAt(offset);
            if (index < 0) continue;
            boolean selected = offset == 0;
            mPaint.setColor(selected ? mSelectedTextColor : mTextColor);
            mPaint.setTypeface(selected && mSelectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float y = centerY + offset * row - (mPaint.ascent() + mPaint.descent()) / 2f;
            canvas.drawText(formatItem(mData.get(index)), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownPosition = mPosition;
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = Math.round((mDownY - event.getY()) / rowHeight());
                if (rows != 0) mMoved = true;
                select(mDownPosition + rows);
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) select(mPosition + Math.round((event.getY() - getHeight() / 2f) / rowHeight()));
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override public boolean performClick() { return super.performClick(); }
}
