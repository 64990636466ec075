/*
 * Builds a new PeakTimeAdapter on each call, separate from the instances
 * LiteChangedModeOneAdapterProvider returns.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ui.adapter.PeakTimeAdapter

/**
 * 第二段尖峰时段适配器
 */
object LiteChangedModeTwoAdapterProvider : () -> PeakTimeAdapter {
    override fun invoke() = PeakTimeAdapter()
}
