/*
 * Forwards every Bluetooth read emission to the view model's eventData.
 */
package com.velrelix.epcube.ui.activity.debug

import com.velrelix.epcube.utils.ble.BluetoothUtils

internal suspend fun RessNumberActivity.collectReadFlow() {
    BluetoothUtils.readFlow.collect {
        mViewModel.eventData(it)
    }
}
