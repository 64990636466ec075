/*
 * Each call builds a separate PeakTimeAdapter, so every caller gets its own instance.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ui.adapter.PeakTimeAdapter

object MTwoAdapterFactory : () -> PeakTimeAdapter {
    override fun invoke(): PeakTimeAdapter {
        return PeakTimeAdapter()
    }
}
