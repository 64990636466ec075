// Stand-in for AndroidPicker's NumberWheelView, written for this project.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import java.util.*;

/** A wheel of whole numbers, shown with at least two digits. */
public class NumberWheelView extends WheelView {
    public NumberWheelView(Context context) { super(context); }
    public NumberWheelView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setRange(int min, int max, int step) {
        List<Integer> values = new ArrayList<>();
        for (int v = min; v <= max; v += step) values.add(v);
        setData(values);
    }

    @Override
    public String formatItem(Object item) {
        return item instanceof Integer ? String.format("%02d", (Integer) item) : super.formatItem(item);
    }
}
