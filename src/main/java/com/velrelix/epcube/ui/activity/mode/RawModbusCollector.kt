/*
 * Forwards each raw Modbus packet straight to the view model's eventData handler, with no
 * filtering.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.utils.ble.RawModbusBean
import kotlinx.coroutines.flow.FlowCollector

class RawModbusCollector(
    private val activity: LiteChangedModeActivity
) : FlowCollector<RawModbusBean> {
    override suspend fun emit(bean: RawModbusBean) {
        activity.mViewModel.eventData(bean)
    }
}
