// Stand-in for AndroidPicker's DatimeWheelLayout, written for this project.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.ViewGroup;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelview.widget.*;
import java.util.*;

/** A date row and a time row side by side. */
public class DatimeWheelLayout extends BaseWheelLayout {
    private final DateWheelLayout mDateLayout;
    private final TimeWheelLayout mTimeLayout;

    public DatimeWheelLayout(Context context) {
        super(context);
        mDateLayout = new DateWheelLayout(context);
        mTimeLayout = new TimeWheelLayout(context);
        addView(mDateLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
        addView(mTimeLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f));
    }

    @Override
    protected List<WheelView> wheels() {
        List<WheelView> all = new ArrayList<>(mDateLayout.wheels());
        all.addAll(mTimeLayout.wheels());
        return all;
    }

    public DateWheelLayout getDateWheelLayout() { return mDateLayout; }
    public TimeWheelLayout getTimeWheelLayout() { return mTimeLayout; }
    public NumberWheelView getYearWheelView() { return mDateLayout.getYearWheelView(); }
    public NumberWheelView getSecondWheelView() { return mTimeLayout.getSecondWheelView(); }
    public void setDateMode(int mode) { mDateLayout.setDateMode(mode); }
    public void setTimeMode(int mode) { mTimeLayout.setTimeMode(mode); }

    /**
     * This stub applies only the date part of the range and ignores the time parts of start and
     * end, whereas AndroidPicker's DatimeWheelLayout also limits the time wheels.
     */
    public void setRange(DatimeEntity start, DatimeEntity end) {
        mDateLayout.setRange(start.getDate(), end.getDate());
    }

    public void setDefaultValue(DatimeEntity value) {
        mDateLayout.setDefaultValue(value.getDate());
        mTimeLayout.setDefaultValue(value.getTime());
    }
}
