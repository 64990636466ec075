/*
 * Labels chart values as whole numbers by truncating toward zero, so 2.9 shows as 2.
 */
package com.velrelix.epcube.ui.activity.data

import com.github.mikephil.charting.formatter.DefaultValueFormatter

class LineValueFormatter : DefaultValueFormatter(0) {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
