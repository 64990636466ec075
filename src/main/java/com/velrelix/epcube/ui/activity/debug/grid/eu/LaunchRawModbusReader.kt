/*
 * Starts raw Bluetooth Modbus collection in a new coroutine so the caller is not suspended.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun EUAutoTestActivity.launchRawModbusReader(scope: CoroutineScope) {
    scope.launch { collectRawModbus() }
}
