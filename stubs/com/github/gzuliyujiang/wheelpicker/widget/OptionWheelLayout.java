// Stand-in for AndroidPicker's OptionWheelLayout, written for this project.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import java.util.*;

public class OptionWheelLayout extends BaseWheelLayout {
    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, Object item);
    }

    private final WheelView mWheelView;
    private OnOptionSelectedListener mListener;

    public OptionWheelLayout(Context context) {
        super(context);
        mWheelView = addWheel(new WheelView(context));
        mWheelView.setOnWheelChangedListener((view, position) -> {
            if (mListener != null) mListener.onOptionSelected(position, view.getCurrentItem());
        });
    }

    @Override protected List<WheelView> wheels() { return Collections.singletonList(mWheelView); }
    public WheelView getWheelView() { return mWheelView; }
    public void setData(List<?> data) { mWheelView.setData(data); }
    public void setDefaultValue(Object value) { mWheelView.setDefaultValue(value); }
    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) { mListener = listener; }
}
