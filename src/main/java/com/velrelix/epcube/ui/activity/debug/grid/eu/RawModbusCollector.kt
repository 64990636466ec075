/*
 * Hands each raw Modbus packet read over Bluetooth to the activity's view model through eventData,
 * one at a time.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.velrelix.epcube.utils.ble.RawModbusBean
import kotlinx.coroutines.flow.FlowCollector

/** BluetoothUtils.readFlow 收集器。 */
class RawModbusCollector(
    private val owner: EUAutoTestActivity
) : FlowCollector<RawModbusBean> {

    override suspend fun emit(value: RawModbusBean) {
        owner.mEuViewModel.eventData(value)
    }
}
