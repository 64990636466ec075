/*
 * Suspends while collecting the shared Bluetooth connection state into a ConnectStateCollector
 * bound to this activity.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.velrelix.epcube.utils.ble.BluetoothUtils

suspend fun EUAutoTestActivity.observeConnectState() {
    BluetoothUtils.connectState.collect(ConnectStateCollector(this))
}
