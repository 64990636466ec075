/*
 * Collects BluetoothUtils.readFlow in the activity's lifecycle scope, feeding each RawModbusBean
 * through RawModbusCollector to the view model.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.lifecycle.lifecycleScope
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.launch

fun LiteChangedModeActivity.collectReadData() {
    lifecycleScope.launch {
        BluetoothUtils.readFlow
            .collect(RawModbusCollector(this@collectReadData))
    }
}
