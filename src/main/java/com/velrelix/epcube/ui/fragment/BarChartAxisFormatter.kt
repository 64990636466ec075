/*
 * Formats bar chart y-axis labels with one shared decimal count: the largest count among the
 * axis's current entries, or truncated whole numbers when that count is 0.
 */
package com.velrelix.epcube.ui.fragment

import com.brilevik.base.ext.toNumberString
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.DefaultValueFormatter

class BarChartAxisFormatter(private val yAxis: YAxis) : DefaultValueFormatter(0) {
    override fun getFormattedValue(value: Float): String {
        val max = yAxis.mEntries.asSequence()
            .map(BarChartNumberStringMapper)
            .map(BarChartDecimalDigitCounter)
            .max()
        if (max == 0) return value.toInt().toString()
        return value.toNumberString(max)
    }
}
