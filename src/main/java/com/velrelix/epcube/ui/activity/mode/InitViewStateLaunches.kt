/*
 * Starts two separate coroutines in the receiver scope; each keeps collecting until that scope is
 * cancelled, so the caller's scope sets how long they run.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ui.adapter.PeakTimeBean
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.initViewStateLaunches(activity: ChangedModeActivity) {

    launch {
        // Each value read over Bluetooth goes to the view model in the order it arrives.
        BluetoothUtils.readFlow.collect{
            activity.mViewModel.eventData(it)

        }
    }

    launch {
        // On clear, reset both adapters to a single default entry
        activity.mViewModel.clearFlow.collect{
            activity.mOneAdapter.setList(listOf(PeakTimeBean()))
            activity.mTwoAdapter.setList(listOf(PeakTimeBean()))
        }
    }
}
