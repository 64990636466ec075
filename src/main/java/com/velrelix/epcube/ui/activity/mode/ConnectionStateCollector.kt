/*
 * Reacts to connection-state values: on value 2, and only while the activity is resumed, it shows
 * a disconnect toast and dismisses the wait dialog.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.lifecycle.Lifecycle
import com.velrelix.epcube.R
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    private val activity: LiteChangedModeActivity
) : FlowCollector<Int> {
    override suspend fun emit(state: Int) {
        // 2: Bluetooth disconnected
        if (state == 2 && activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.toast(R.string.ble_disconnect)
            activity.waitDialog.dismiss()
        }
    }
}
