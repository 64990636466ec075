/*
 * Stores each result626 value on the activity and uses it to gate the start-check button: a value
 * above zero enables the button with the active background and colour, while zero or a negative
 * value disables it with the cancel background and grey text.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import androidx.core.content.ContextCompat
import com.velrelix.epcube.R
import kotlinx.coroutines.flow.FlowCollector

internal class Result626Collector(private val activity: EUAutoTestActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.value626 = value
        val isNotZero = activity.value626 > 0
        activity.mBindingView.btnStartCheck.setBackgroundResource(
            if (isNotZero) R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg
        )
        activity.mBindingView.btnStartCheck.setTextColor(
            ContextCompat.getColor(
                activity, if (isNotZero) R.color.color_8cdfa5 else R.color.color_999999
            )
        )
        activity.mBindingView.btnStartCheck.isEnabled = isNotZero
    }

}
