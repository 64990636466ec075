/*
 * Renders a float with two decimals for the bar axis digit count.
 */
package com.velrelix.epcube.ui.fragment

import com.brilevik.base.ext.toNumberString

internal object BarChartNumberStringMapper : (Float) -> String {
    override fun invoke(value: Float): String = value.toNumberString(2)
}
