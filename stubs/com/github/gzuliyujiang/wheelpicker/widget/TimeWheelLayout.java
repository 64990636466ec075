// Stand-in for AndroidPicker's TimeWheelLayout, written for this project.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.*;
import java.util.*;

/** Hour (0-23), minute and second wheels. Time modes: 0 without seconds, 1 with, -1 none. */
public class TimeWheelLayout extends BaseWheelLayout {
    private final NumberWheelView mHourWheel;
    private final NumberWheelView mMinuteWheel;
    private final NumberWheelView mSecondWheel;

    public TimeWheelLayout(Context context) {
        super(context);
        mHourWheel = addWheel(new NumberWheelView(context));
        mMinuteWheel = addWheel(new NumberWheelView(context));
        mSecondWheel = addWheel(new NumberWheelView(context));
        mHourWheel.setRange(0, 23, 1);
        mMinuteWheel.setRange(0, 59, 1);
        mSecondWheel.setRange(0, 59, 1);
        setTimeMode(0);
        setDefaultValue(TimeEntity.now());
    }

    @Override protected List<WheelView> wheels() { return Arrays.asList(mHourWheel, mMinuteWheel, mSecondWheel); }
    public NumberWheelView getHourWheelView() { return mHourWheel; }
    public NumberWheelView getMinuteWheelView() { return mMinuteWheel; }
    public NumberWheelView getSecondWheelView() { return mSecondWheel; }

    /**
     * Only -1 and 1 are told apart here: any other mode shows 0-23 hour and minute wheels without
     * seconds, and there is no 12-hour form with a meridiem wheel as AndroidPicker offers.
     */
    public void setTimeMode(int mode) {
        mHourWheel.setVisibility(mode == -1 ? View.GONE : View.VISIBLE);
        mMinuteWheel.setVisibility(mode == -1 ? View.GONE : View.VISIBLE);
        mSecondWheel.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    /** The wheels here do not depend on each other, so there is nothing to reset. */
    public void setResetWhenLinkage(boolean reset) { }

    public void setDefaultValue(TimeEntity value) {
        mHourWheel.setDefaultValue(value.getHour());
        mMinuteWheel.setDefaultValue(value.getMinute());
        mSecondWheel.setDefaultValue(value.getSecond());
    }

    public int getSelectedHour() { return mHourWheel.<Integer>getCurrentItem(); }
    public int getSelectedMinute() { return mMinuteWheel.<Integer>getCurrentItem(); }
    public int getSelectedSecond() { return mSecondWheel.<Integer>getCurrentItem(); }
}
