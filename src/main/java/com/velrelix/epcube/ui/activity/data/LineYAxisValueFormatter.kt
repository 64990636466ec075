/*
 * Formats line chart y axis labels with the same decimal rule as the bar axis formatter,
 * recomputing the count from every axis entry on each call.
 */
package com.velrelix.epcube.ui.activity.data

import com.brilevik.base.ext.toNumberString
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.DefaultValueFormatter

class LineYAxisValueFormatter(private val axis: YAxis) : DefaultValueFormatter(0) {
    override fun getFormattedValue(value: Float): String {
        // Number of decimal places needed to show the axis entries
        val suffixCount = axis.mEntries
            .map { it.toNumberString(2) }
            .map {
                it.split(".").let { list ->
                    list.getOrElse(1) { "" }
                }.let { frac ->
                    val num = frac.toIntOrNull() ?: 0
                    if (num > 10) {
                        if (num % 10 == 0) 1
                        else frac.length
                    } else {
                        if (num == 0) 0 else frac.length
                    }
                }
            }
            .max()

        // With zero decimals, toInt truncates the value, so 3.9 prints as 3; otherwise
        // toNumberString applies the shared count to every label.
        return if (suffixCount == 0) {
            value.toInt().toString()
        } else {
            value.toNumberString(suffixCount)
        }
    }
}
