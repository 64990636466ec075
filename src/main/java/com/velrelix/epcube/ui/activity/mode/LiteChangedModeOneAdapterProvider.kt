/*
 * Singleton function that builds a new PeakTimeAdapter on every invocation, never reusing one.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ui.adapter.PeakTimeAdapter

/**
 * 第一段尖峰时段适配器
 */
object LiteChangedModeOneAdapterProvider : () -> PeakTimeAdapter {
    override fun invoke() = PeakTimeAdapter()
}
