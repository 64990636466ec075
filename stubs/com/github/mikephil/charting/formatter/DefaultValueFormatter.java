// Stand-in for MPAndroidChart's DefaultValueFormatter, written for this project.
package com.github.mikephil.charting.formatter;

public class DefaultValueFormatter extends ValueFormatter {
    protected final int mDecimalDigits;

    public DefaultValueFormatter(int digits) { mDecimalDigits = digits; }
    @Override public String getFormattedValue(float value) { return String.format("%." + mDecimalDigits + "f", value); }
}
