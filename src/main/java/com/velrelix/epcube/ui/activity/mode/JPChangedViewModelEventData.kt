/*
 * Routes one decoded BLE Modbus reply for the JP mode screen by its command address, folding each
 * successful read into a fresh copy of `localData`. Any failed reply dismisses the dialog and
 * shows a toast built from the reply's error message. Reading the current mode normalizes the
 * value, applies it through `changedMode` and queues four further commands. Later branches handle
 * the weather-watch, self-consumption, discharge and first peak-period registers. A successful
 * mode write calls `setModeData`, and the first peak-period read can call `getModeData`.
 */
package com.velrelix.epcube.ui.activity.mode

import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean

suspend fun JPChangedViewModel.eventData(data: RawModbusBean) {
    if (data.isCommand(BleAddress.HOME_CURRENT_MODE)) {
        if (data.isSuccess) {
            if (data.isModel == CommandMode.Read) {
                // An empty reply is treated as mode 1, so 4 becomes 1, 3 stays 3 and 6 becomes 1.
                var value = data.value.firstOrNull() ?: 0x01
                LogUtil.d("eventData--HOME_CURRENT_MODE:${value}")
                // 4 and anything above 5 fall back to 1
                when {
                    value > 0x05 || value == 4 -> {
                        value = 0x01
                    }
                }
                changedMode(value)
                //mode切换后,发送weatherWatch,selfConsumption,intelligenceFit这些
                BluetoothUtils.getInstance().bleWrite(BleCommand.weatherWatch)
                BluetoothUtils.getInstance().bleWrite(BleCommand.selfConsumption)
                BluetoothUtils.getInstance().bleWrite(BleCommand.intelligenceFit)
                BluetoothUtils.getInstance().bleWrite(BleCommand.startTime1)
                // The mode is stored as a string, so mode 3 is saved as "3".
                localData =
                    localData.copy(exJpCurrentModel = value.toString())//将当前mode存储在本地
            }
        } else {
            //错误时需要关闭弹窗
            _viewEvent.setEvent(
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
            )
        }
    }

    if (data.isCommand(BleAddress.CHANGE_CURRENT_MODE)) {
        if (data.isSuccess) {
            if (data.isModel == CommandMode.SingleWrite) {
                // This branch needs `saveConfig` to be set before the write reply arrives; a null
                // value throws a NullPointerException here.
                setModeData(saveConfig!!)
            }
        } else {
            //错误时需要关闭弹窗
            _viewEvent.setEvent(
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
            )
        }
    }
    if (data.isCommand(BleAddress.WEATHER_WATCH)) {
        if (data.isSuccess) {
            // Anything other than 1 is stored as "0": a reply of [2] or an empty reply both give
            // "0".
            val value = data.value.firstOrNull() ?: 0x00
            when (data.isModel) {
                CommandMode.Read -> {
                    localData =
                        localData.copy(
                            weatherWatch = if ("1" == value.toString()) "1" else "0"
                        )
                }

                // A successful write reply changes no local state.
                CommandMode.SingleWrite -> {

                }

                // A reply that succeeds but has an unknown mode is still reported to the user like
                // a failure.
                CommandMode.Unknown -> {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                    )
                }
                else -> {}
            }
        } else {
            //错误时需要关闭弹窗
            _viewEvent.setEvent(
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
            )
        }
    }
    if (data.isCommand(BleAddress.MODE_SELF_CONSUMPTION)) {
        if (data.isSuccess) {
            if (data.isModel == CommandMode.Read) {
                // An empty reply stores "0".
                val value = data.value.firstOrNull() ?: 0
                LogUtil.d("eventData--MODE_SELF_CONSUMPTION:${value}")
                localData =
                    localData.copy(selfConsumptioinReserveSoc = value.toString())
            }
        } else {
            //错误时需要关闭弹窗
            _viewEvent.setEvent(
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
            )
        }
    }

    if (data.isCommand(BleAddress.JP_MODE_INTELLIGENCE_DISCHARGE)) {
        if (data.isSuccess) {
            if (data.isModel == CommandMode.Read) {
                // Missing registers default to 0. For example, a reply of [5] stores the
                // intelligent discharge 5, its charging 0 and the selling discharge 0.
                val value1 = if (data.value.lastIndex >= 0) data.value[0] else 0
                val value2 = if (data.value.lastIndex >= 1) data.value[1] else 0
                val value3 = if (data.value.lastIndex >= 2) data.value[2] else 0
                LogUtil.d("eventData--JP_MODE_INTELLIGENCE_DISCHARGE value1:${value1},value2:${value2},value3:${value3}")
                localData =
                    localData.copy(intelligentModeDischargeSoc = value1, intelligentModeChargingSoc = value2, sellingModeDischargeSoc = value3)
            }
        } else {
            //错误时需要关闭弹窗
            _viewEvent.setEvent(
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
            )
        }
    }
    if (data.isCommand(BleAddress.PEAK_TIME_START_HOUR_ONE)) {//峰谷时段
        if (data.isSuccess) {
            if (data.isModel == CommandMode.Read) {
                val value = data.value
                // When a list already exists, it is changed in place and then assigned back
                // through the copy below.
                val changedVal = localData.offPeakTimeList ?: arrayListOf()
                when {
                    data.command.contentEquals(BleAddress.PEAK_TIME_START_HOUR_ONE) -> {//充电(谷)
                        // Registers missing from the reply become -1 before formatting. A reply of
                        // three values still fills the string, with the fourth part built from -1.
                        val value1 = if (value.lastIndex >= 0) value[0] else -1
                        val value2 = if (value.lastIndex >= 1) value[1] else -1
                        val value3 = if (value.lastIndex >= 2) value[2] else -1
                        val value4 = if (value.lastIndex >= 3) value[3] else -1
                        when {
                            // The first slot is overwritten on every read, so repeated reads keep
                            // one entry instead of appending duplicates.
                            changedVal.size >= 1 -> changedVal[0] =
                                "${value1.toDoubleString()}:${value2.toDoubleString()}_${value3.toDoubleString()}:${value4.toDoubleString()}"

                            else -> changedVal.add("${value1.toDoubleString()}:${value2.toDoubleString()}_${value3.toDoubleString()}:${value4.toDoubleString()}")
                        }
                    }

                }
                LogUtil.d("eventData--${changedVal}")
                localData = localData.copy(
                    offPeakTimeList = changedVal,
                )
                when {
                    // The mode data is fetched only while the list holds exactly one entry. If the
                    // list already held two periods, this read updates slot 0 and fetches nothing.
                    changedVal.size == 1 && data.isCommand(BleAddress.PEAK_TIME_START_HOUR_ONE) -> {
                        getModeData(devId)
                    }
                }
            }
        } else {
            //错误时需要关闭弹窗
            _viewEvent.setEvent(
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
            )
        }
    }

}
