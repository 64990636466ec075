/*
 * Lines up the left and right unit labels with the chart's y axes. It copies the legend height and
 * the axis offsets into the labels' margins, reading from the line chart or the bar chart
 * depending on isLine.
 */
package com.velrelix.epcube.ui.activity.data

import android.view.ViewGroup
import com.velrelix.epcube.databinding.ActivityDataBinding
import kotlinx.coroutines.delay

internal suspend fun applyChartMargins(
    isLine: Boolean,
    binding: ActivityDataBinding,
    markerType: Int,
    haveSoc: Boolean
) {
    // Suspends for 200 ms before it reads chart sizes, so it must run in a coroutine, and it uses
    // whatever sizes the chart holds after that pause.
    delay(200)
    var legend = 0
    var left = 0
    var right = 0
    if (isLine) {
        legend = binding.lcData.legend.mNeededHeight.toInt()
        left = binding.lcData.axisLeft.xOffset.toInt() + binding.lcData.extraLeftOffset.toInt()
        right = binding.lcData.axisRight.xOffset.toInt() + binding.lcData.extraRightOffset.toInt()
    } else {
        legend = binding.bcData.legend.mNeededHeight.toInt()
        left = binding.bcData.axisLeft.xOffset.toInt() + binding.bcData.extraLeftOffset.toInt()
    }

    binding.tvYLeft.layoutParams?.apply {
        if (this is ViewGroup.MarginLayoutParams) {
            this.topMargin = legend
            this.leftMargin = left
            binding.tvYLeft.layoutParams = this
            binding.tvYLeft.text = if (markerType == 1) "kW" else "kWh"
        }
    }

    if (haveSoc) {
        binding.tvYRight.layoutParams?.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                this.topMargin = legend
                this.rightMargin = right
                binding.tvYRight.layoutParams = this
                binding.tvYRight.text = "%"
            }
        }
    }
}
