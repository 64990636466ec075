package com.velrelix.epcube.ui.activity.debug.grid.eu

import com.velrelix.epcube.utils.ble.BluetoothUtils

/**
 * 将蓝牙读取到的原始 Modbus 数据交给 EuViewModel 处理。
 */
suspend fun EUAutoTestActivity.collectRawModbus() {
    // Does not return while readFlow stays active, so callers need their own coroutine.
    BluetoothUtils.readFlow.collect(RawModbusCollector(this))
}
