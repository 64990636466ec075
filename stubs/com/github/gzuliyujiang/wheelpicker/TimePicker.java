// Stand-in for AndroidPicker's TimePicker, written for this project.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends PickerDialog {
    public interface OnTimePickedListener {
        void onTimePicked(int hour, int minute, int second);
    }

    private final TimeWheelLayout mWheelLayout;
    private OnTimePickedListener mListener;

    public TimePicker(Activity activity) {
        super(activity);
        mWheelLayout = new TimeWheelLayout(activity);
        setBody(mWheelLayout);
    }

    public TimeWheelLayout getWheelLayout() { return mWheelLayout; }
    public void setOnTimePickedListener(OnTimePickedListener listener) { mListener = listener; }

    @Override
    protected void onOk() {
        if (mListener != null) {
            mListener.onTimePicked(mWheelLayout.getSelectedHour(), mWheelLayout.getSelectedMinute(), mWheelLayout.getSelectedSecond());
        }
    }
}
