package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.RawModbusBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that forwards every emission of
 * [BluetoothUtils.readFlow] to the view model's eventData.
 */
internal class ReadFlowLaunchBlock(private val fragment: InstallRessFragment) {
    fun launchReadFlow(scope: CoroutineScope) {
        // Collection lasts until the flow completes or scope is cancelled; beans reach eventData
        // one at a time, in emission order.
        scope.launch {
            BluetoothUtils.readFlow.collect { bean: RawModbusBean ->
                fragment.mViewModel.eventData(bean)
            }
        }
    }
}
