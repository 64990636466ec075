// Stand-in for AndroidPicker's OptionPicker, written for this project.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import java.util.List;

public class OptionPicker extends PickerDialog {
    public interface OnOptionPickedListener {
        void onOptionPicked(int position, Object item);
    }

    private final OptionWheelLayout mWheelLayout;
    private OnOptionPickedListener mListener;

    public OptionPicker(Activity activity) {
        super(activity);
        mWheelLayout = new OptionWheelLayout(activity);
        setBody(mWheelLayout);
    }

    public OptionWheelLayout getWheelLayout() { return mWheelLayout; }
    public void setData(List<?> data) { mWheelLayout.setData(data); }
    public void setDefaultValue(Object value) { mWheelLayout.setDefaultValue(value); }
    public void setOnOptionPickedListener(OnOptionPickedListener listener) { mListener = listener; }

    @Override
    protected void onOk() {
        if (mListener != null && !mWheelLayout.getWheelView().getData().isEmpty()) {
            mListener.onOptionPicked(mWheelLayout.getWheelView().getCurrentPosition(), mWheelLayout.getWheelView().getCurrentItem());
        }
    }
}
