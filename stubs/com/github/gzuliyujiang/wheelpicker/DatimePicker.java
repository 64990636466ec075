// Stand-in for AndroidPicker's DatimePicker, written for this project.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.widget.*;

public class DatimePicker extends PickerDialog {
    public interface OnDatimePickedListener {
        void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
    }

    private final DatimeWheelLayout mWheelLayout;
    private OnDatimePickedListener mListener;

    public DatimePicker(Activity activity) {
        super(activity);
        mWheelLayout = new DatimeWheelLayout(activity);
        setBody(mWheelLayout);
    }

    public DatimeWheelLayout getWheelLayout() { return mWheelLayout; }
    public void setOnDatimePickedListener(OnDatimePickedListener listener) { mListener = listener; }

    @Override
    protected void onOk() {
        if (mListener != null) {
            DateWheelLayout date = mWheelLayout.getDateWheelLayout();
            TimeWheelLayout time = mWheelLayout.getTimeWheelLayout();
            mListener.onDatimePicked(date.getSelectedYear(), date.getSelectedMonth(), date.getSelectedDay(),
                    time.getSelectedHour(), time.getSelectedMinute(), time.getSelectedSecond());
        }
    }
}
