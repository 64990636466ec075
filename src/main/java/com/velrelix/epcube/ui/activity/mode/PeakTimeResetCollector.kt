/*
 * Resets both peak-time lists to one blank PeakTimeBean each on every emission; the boolean value
 * itself is not read.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ui.adapter.PeakTimeBean
import kotlinx.coroutines.flow.FlowCollector

class PeakTimeResetCollector(
    private val activity: LiteChangedModeActivity
): FlowCollector<Boolean>{
    override suspend fun emit(refreshData: Boolean) {
        activity.mOneAdapter.setList(listOf(PeakTimeBean()))
        activity.mTwoAdapter.setList(listOf(PeakTimeBean()))
    }
}
