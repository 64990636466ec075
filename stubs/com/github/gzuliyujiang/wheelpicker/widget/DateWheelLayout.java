// Stand-in for AndroidPicker's DateWheelLayout, written for this project.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.*;
import java.util.*;

/**
 * Year, month and day wheels inside a range. The months offered follow the chosen year and the
 * days the chosen month (28 to 31 days, cut at the range's ends).
 * Date modes: 0 year-month-day, 1 year-month, 2 month-day, -1 none.
 */
public class DateWheelLayout extends BaseWheelLayout {
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private final NumberWheelView mYearWheel;
    private final NumberWheelView mMonthWheel;
    private final NumberWheelView mDayWheel;
    private DateEntity mStart = DateEntity.yearOnFuture(-10);
    private DateEntity mEnd = DateEntity.yearOnFuture(10);
    private OnDateSelectedListener mListener;

    public DateWheelLayout(Context context) {
        super(context);
        mYearWheel = addWheel(new NumberWheelView(context));
        mMonthWheel = addWheel(new NumberWheelView(context));
        mDayWheel = addWheel(new NumberWheelView(context));
        WheelView.OnWheelChangedListener listener = (view, position) -> {
            select(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            if (mListener != null) mListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        };
        mYearWheel.setOnWheelChangedListener(listener);
        mMonthWheel.setOnWheelChangedListener(listener);
        mDayWheel.setOnWheelChangedListener(listener);
        DateEntity today = DateEntity.today();
        select(today.getYear(), today.getMonth(), today.getDay());
    }

    @Override protected List<WheelView> wheels() { return Arrays.asList(mYearWheel, mMonthWheel, mDayWheel); }
    public NumberWheelView getYearWheelView() { return mYearWheel; }
    public NumberWheelView getMonthWheelView() { return mMonthWheel; }
    public NumberWheelView getDayWheelView() { return mDayWheel; }

    public void setDateMode(int mode) {
        mYearWheel.setVisibility(mode == 0 || mode == 1 ? View.VISIBLE : View.GONE);
        mMonthWheel.setVisibility(mode == -1 ? View.GONE : View.VISIBLE);
        mDayWheel.setVisibility(mode == 0 || mode == 2 ? View.VISIBLE : View.GONE);
    }

    public void setRange(DateEntity start, DateEntity end) {
        mStart = start;
        mEnd = end;
        select(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public void setDefaultValue(DateEntity value) { select(value.getYear(), value.getMonth(), value.getDay()); }
    public void setOnDateSelectedListener(OnDateSelectedListener listener) { mListener = listener; }
    public int getSelectedYear() { Integer v = mYearWheel.getCurrentItem(); return v == null ? mStart.getYear() : v; }
    public int getSelectedMonth() { Integer v = mMonthWheel.getCurrentItem(); return v == null ? 1 : v; }
    public int getSelectedDay() { Integer v = mDayWheel.getCurrentItem(); return v == null ? 1 : v; }
    private static int clamp(int v, int min, int max) { return Math.max(min, Math.min(v, max)); }

    private void select(int year, int month, int day) {
        year = clamp(year, mStart.getYear(), mEnd.getYear());
        mYearWheel.setRange(mStart.getYear(), mEnd.getYear(), 1);
        mYearWheel.setDefaultValue(year);
        boolean startYear = year == mStart.getYear();
        boolean endYear = year == mEnd.getYear();
        month = clamp(month, startYear ? mStart.getMonth() : 1, endYear ? mEnd.getMonth() : 12);
        mMonthWheel.setRange(startYear ? mStart.getMonth() : 1, endYear ? mEnd.getMonth() : 12, 1);
        mMonthWheel.setDefaultValue(month);
        boolean startMonth = startYear && month == mStart.getMonth();
        boolean endMonth = endYear && month == mEnd.getMonth();
        int first = startMonth ? mStart.getDay() : 1;
        int last = endMonth ? mEnd.getDay() : DateEntity.daysInMonth(year, month);
        mDayWheel.setRange(first, last, 1);
        mDayWheel.setDefaultValue(clamp(day, first, last));
    }
}
