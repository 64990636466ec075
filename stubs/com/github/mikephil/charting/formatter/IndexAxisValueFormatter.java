// Stand-in for MPAndroidChart's IndexAxisValueFormatter, written for this project.
package com.github.mikephil.charting.formatter;

import java.util.*;

/** Labels an x value with the label at its (rounded) index; "" outside the list. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) { mValues = new ArrayList<>(values); }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < mValues.size() ? mValues.get(index) : "";
    }
}
