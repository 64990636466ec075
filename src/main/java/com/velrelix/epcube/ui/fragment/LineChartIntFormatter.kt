/*
 * Formats chart values as whole numbers by truncating toward zero, dropping any fraction.
 */
package com.velrelix.epcube.ui.fragment

import com.github.mikephil.charting.formatter.DefaultValueFormatter

class LineChartIntFormatter : DefaultValueFormatter(0) {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
