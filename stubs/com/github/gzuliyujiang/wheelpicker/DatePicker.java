// Stand-in for AndroidPicker's DatePicker, written for this project.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class DatePicker extends PickerDialog {
    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }

    private final DateWheelLayout mWheelLayout;
    private OnDatePickedListener mListener;

    public DatePicker(Activity activity) {
        super(activity);
        mWheelLayout = new DateWheelLayout(activity);
        setBody(mWheelLayout);
    }

    public DateWheelLayout getWheelLayout() { return mWheelLayout; }
    public void setOnDatePickedListener(OnDatePickedListener listener) { mListener = listener; }

    @Override
    protected void onOk() {
        if (mListener != null) {
            mListener.onDatePicked(mWheelLayout.getSelectedYear(), mWheelLayout.getSelectedMonth(), mWheelLayout.getSelectedDay());
        }
    }
}
