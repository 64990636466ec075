/*
 * Turns connection-state values into screen updates on the EU auto-test activity; only 1 and 2 are
 * handled, and any other value is ignored.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import androidx.lifecycle.Lifecycle
import com.velrelix.epcube.R
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectStateCollector(private val activity: EUAutoTestActivity) :
    FlowCollector<Int> {

    override suspend fun emit(connectState: Int) {
        when (connectState) {
            1 -> {
                activity.toast(R.string.request_success)
                activity.mEuViewModel.readGridDefaultData()
            }

            2 -> {
                // The disconnect handling runs only while the activity is resumed, so a disconnect
                // arriving in any other lifecycle state changes nothing.
                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    activity.toast(R.string.ble_disconnect)
                    activity.stopCircularAnimator()
                    activity.mOneAdapter.data.forEach {
                        // Items still at result 0 become 1, while items already holding another
                        // result keep it.
                        if (it.items.result == 0) it.items.result = 1
                    }
                    activity.mTwoAdapter.data.forEach {
                        if (it.items.result == 0) it.items.result = 1
                    }
                    activity.mOneAdapter.notifyDataSetChanged()
                    activity.mTwoAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
