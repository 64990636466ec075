/*
 * Returns a new PeakTimeAdapter on each call, so no two callers share an instance.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ui.adapter.PeakTimeAdapter

object MOneAdapterFactory : () -> PeakTimeAdapter {
    override fun invoke(): PeakTimeAdapter {
        return PeakTimeAdapter()
    }
}
