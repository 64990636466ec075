// Stand-in for MPAndroidChart's value formatters, written for this project.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import kotlin.math.roundToInt

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()

    open fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)
}

open class DefaultValueFormatter(protected val mDecimalDigits: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format("%.${mDecimalDigits}f", value)
}

/** Labels an x value with the label at its (rounded) index; "" outside the list. */
class IndexAxisValueFormatter(values: Collection<String>) : ValueFormatter() {
    private val mValues = values.toList()

    override fun getFormattedValue(value: Float): String = mValues.getOrElse(value.roundToInt()) { "" }
}
