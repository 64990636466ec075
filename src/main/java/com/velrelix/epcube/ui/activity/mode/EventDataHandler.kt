/*
 * Applies one decoded BLE response (data) to the mode screen's state held in ChangedViewModel
 * (model). The response is matched against each known command address in turn. A successful read
 * updates model.localData through copy, and some reads send the next request, so a chain of
 * replies fills localData step by step. A HOME_CURRENT_MODE read requests five settings. The
 * ALLOW_CHARGING_VIA_GRID reply then requests up to three off-peak periods, and the reply for the
 * last period calls getModeData. Acknowledged writes call setModeData with model.saveConfig, and
 * failed responses close the dialog and show a toast.
 */
package com.velrelix.epcube.ui.activity.mode

import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleAddress.ALLOW_CHARGING_VIA_GRID
import com.velrelix.epcube.utils.ble.BleAddress.CHANGE_CURRENT_MODE
import com.velrelix.epcube.utils.ble.BleAddress.CLEAR_TIME
import com.velrelix.epcube.utils.ble.BleAddress.HOME_CURRENT_MODE
import com.velrelix.epcube.utils.ble.BleAddress.MODE_BACK_UP
import com.velrelix.epcube.utils.ble.BleAddress.MODE_EV_CHARGER_SOC
import com.velrelix.epcube.utils.ble.BleAddress.MODE_SELF_CONSUMPTION
import com.velrelix.epcube.utils.ble.BleAddress.PEAK_TIME_START_HOUR_ONE
import com.velrelix.epcube.utils.ble.BleAddress.PEAK_TIME_START_HOUR_THREE
import com.velrelix.epcube.utils.ble.BleAddress.PEAK_TIME_START_HOUR_TWO
import com.velrelix.epcube.utils.ble.BleAddress.READ_CONFIRM_TIME
import com.velrelix.epcube.utils.ble.BleAddress.WEATHER_WATCH
import com.velrelix.epcube.utils.ble.BleCommand.allowAndCount
import com.velrelix.epcube.utils.ble.BleCommand.backUpMode
import com.velrelix.epcube.utils.ble.BleCommand.evChargerSoc
import com.velrelix.epcube.utils.ble.BleCommand.selfConsumption
import com.velrelix.epcube.utils.ble.BleCommand.startTime1
import com.velrelix.epcube.utils.ble.BleCommand.startTime2
import com.velrelix.epcube.utils.ble.BleCommand.startTime3
import com.velrelix.epcube.utils.ble.BleCommand.weatherWatch
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean

/**
 * Keeps no state of its own beyond the response and the view model. Every result is written to
 * model.localData, model._viewEvent or model._modeStateFlow, or is sent as a new BLE request.
 */
class EventDataHandler(
    private val data: RawModbusBean,
    private val model: ChangedViewModel
) {

    /**
     * Each command block is a separate if rather than an else-if, so every block is checked
     * against the same response. It is suspend because the zero-period branch emits on
     * model._modeStateFlow.
     */
    suspend fun handle() {

        if (this.data.isCommand(HOME_CURRENT_MODE)) {
            if (this.data.isSuccess()) {
                if (this.data.isModel() == CommandMode.Read) {
                    val value = 1
                    // An empty payload falls back to mode 1. Below, any mode above 3 is stored as
                    // selfUsedMode "1", so mode 5 gives "1" and mode 2 gives "2".
                    val mode = data.value.firstOrNull()?.toInt() ?: value

                    // changedMode receives the raw mode, including values above 3, before
                    // localData is updated with the mapped value.
                    this.model.changedMode(mode)
                    // Sends the five requests back to back without waiting for replies. Their
                    // answers come back as separate responses and are handled by the
                    // WEATHER_WATCH, MODE_SELF_CONSUMPTION, MODE_BACK_UP, ALLOW_CHARGING_VIA_GRID
                    // and MODE_EV_CHARGER_SOC blocks below.
                    BluetoothUtils.getInstance().bleWrite(weatherWatch)
                    BluetoothUtils.getInstance().bleWrite(selfConsumption)
                    BluetoothUtils.getInstance().bleWrite(backUpMode)
                    BluetoothUtils.getInstance().bleWrite(allowAndCount)
                    BluetoothUtils.getInstance().bleWrite(evChargerSoc)

                    // 设置模式
                    this.model.localData = this.model.localData.copy(
                        selfUsedMode = if (mode > 3) "1" else "$mode"
                    )
                }
            } else {
                // Every failed command ends the same way: the progress dialog is dismissed and the
                // response's own errorMessage resource is shown as a toast.
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )
            }
        }

        // Only a failed mode change produces an effect here. A successful one, in either write
        // mode, changes no state in this method.
        if (this.data.isCommand(CHANGE_CURRENT_MODE)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.SingleWrite -> {
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )
            }
        }

        if (this.data.isCommand(WEATHER_WATCH)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        val value = 0
                        val mode = data.value.firstOrNull()?.toInt() ?: value

                        // Only an exact 1 is stored as "1". Any other value, such as 2, or an
                        // empty payload (which defaults to 0) is stored as "0".
                        this.model.localData = this.model.localData.copy(weatherWatch = if ("$mode" == "1") "1" else "0")
                    }

                    // Even when the response reports success, an Unknown mode is treated like a
                    // failure and shows errorMessage.
                    CommandMode.Unknown -> {
                        this.model._viewEvent.setEvent(
                            ViewEvent.DismissDialog,
                            ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                        )
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )
            }
        }


        if (this.data.isCommand(MODE_SELF_CONSUMPTION)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        val value = 0
                        // The first byte is stored as the self-consumption reserve in string
                        // form, or "0" when the payload is empty.
                        val mode = data.value.firstOrNull()?.toInt() ?: value
                        // 设置自用模式
                        this.model.localData = this.model.localData.copy(selfConsumptioinReserveSoc = "$mode")
                    }

                    CommandMode.SingleWrite -> {
                        // The acknowledged write is followed by saving the pending config.
                        // saveConfig must already be set when this reply arrives, or the !! throws
                        // a NullPointerException.
                        model.setModeData(model.saveConfig!!)
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )
            }
        }

        if (this.data.isCommand(MODE_BACK_UP)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // 读返回值
                        val value = 0
                        // An empty payload gives 0, so the stored reserve becomes "0".
                        val mode = data.value.firstOrNull()?.toInt() ?: value

                        // The first byte is stored as the backup reserve in string form, or "0"
                        // when the payload is empty.
                        this.model.localData = this.model.localData.copy(backupPowerReserveSoc = mode.toString())

                    }

                    CommandMode.SingleWrite -> {
                        // The same rule holds as for self-consumption: saveConfig must be non-null
                        // when the write is acknowledged.
                        model.setModeData(model.saveConfig!!)
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )

            }
        }

        // MODE_ALLOW_AND_COUNT
        if (this.data.isCommand(ALLOW_CHARGING_VIA_GRID)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.Read -> {

                        val value1 = 0
                        // The first byte is the allow-charging flag, which is 0 when the payload
                        // is empty.
                        val mode = data.value.firstOrNull()?.toInt() ?: value1

                        val value2 = 1
                        // The last byte is the number of off-peak periods, which is 1 when the
                        // payload is empty. With a one-byte payload, the first and last byte are
                        // the same byte, so both the flag and the count come from it.
                        val value = data.value.lastOrNull()?.toInt() ?: value2


                        // Pre-fills one placeholder per period so each later period reply can
                        // overwrite its own slot. For example, the payload [1, 2] gives two
                        // "00:00_00:00" entries and allowChargingXiaGrid "1".
                        val offPeakTimeList: ArrayList<String> = arrayListOf()
                        for (i in 0 until value) {
                            offPeakTimeList.add("00:00_00:00")
                        }

                        // 当前有几组, 逐组读取时间段
                        if (value >= 1) {
                            // At most three period reads are sent. With a count of 4, four
                            // placeholders exist but only three are requested, so the list size
                            // never matches the final getModeData check below.
                            BluetoothUtils.getInstance().bleWrite(startTime1)
                        }

                        if (value >= 2) {
                            BluetoothUtils.getInstance().bleWrite(startTime2)
                        }

                        if (value >= 3) {
                            BluetoothUtils.getInstance().bleWrite(startTime3)
                        }
                        // 设置峰谷电时间/峰谷电开关
                        this.model.localData = this.model.localData.copy(
                            allowChargingXiaGrid = if (mode.toString() == "1") "1" else "0",
                            offPeakTimeList = offPeakTimeList
                        )

                        // With zero periods, no period reply will follow to continue the chain.
                        // The load finishes here by emitting localData and closing the dialog
                        // without calling getModeData.
                        if (value == 0) {

                            model._modeStateFlow.emit(this.model.localData)

                            this.model._viewEvent.setEvent(
                                ViewEvent.DismissDialog,
                            )
                        }

                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )
            }
        }

        // PEAK_TIME_START_HOUR_ONE
        if (this.data.isCommand(PEAK_TIME_START_HOUR_ONE)
            or this.data.isCommand(PEAK_TIME_START_HOUR_TWO)
            or this.data.isCommand(PEAK_TIME_START_HOUR_THREE)
        ) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // The payload is read by position as start hour, start minute, end hour
                        // and end minute.
                        val value = data.value
                        // The existing list (normally the placeholders set above) is updated in
                        // place. A new empty list is used if localData has none.
                        val offPeakTimeList = this.model.localData.offPeakTimeList ?: arrayListOf()

                        // 第一组
                        if (data.command.contentEquals(PEAK_TIME_START_HOUR_ONE)) {
                            // Any position missing from a short payload becomes -1 before
                            // formatting. A two-byte payload, for example, leaves the end hour and
                            // minute at -1.
                            val startHour = if (0 <= value.lastIndex) value[0] else -1
                            val startMinute = if (1 <= value.lastIndex) value[1] else -1
                            val endHour = if (2 <= value.lastIndex) value[2] else -1
                            val endMinute: Int = if (3 <= value.lastIndex) value[3] else -1

                            // Period one always targets index 0 when the list has at least one
                            // entry. Otherwise the formatted "start_end" text is appended.
                            if (offPeakTimeList.size >= 1) {
                                offPeakTimeList[0] =
                                    startHour.toDoubleString() + ":" + startMinute.toDoubleString() + "_" + endHour.toDoubleString() + ":" + endMinute.toDoubleString()
                            } else {
                                offPeakTimeList.add(
                                    startHour.toDoubleString() + ":" + startMinute.toDoubleString() + "_" + endHour.toDoubleString() + ":" + endMinute.toDoubleString()
                                )
                            }
                        } else if (data.command.contentEquals(PEAK_TIME_START_HOUR_TWO)) {
                            val startHour = if (0 <= value.lastIndex) value[0] else -1
                            val startMinute = if (1 <= value.lastIndex) value[1] else -1
                            val endHour = if (2 <= value.lastIndex) value[2] else -1
                            val endMinute: Int = if (3 <= value.lastIndex) value[3] else -1

                            // If the list is shorter than two, the entry is appended at the next
                            // free index. With an empty list, period two lands at index 0.
                            if (offPeakTimeList.size >= 2) {
                                offPeakTimeList[1] =
                                    startHour.toDoubleString() + ":" + startMinute.toDoubleString() + "_" + endHour.toDoubleString() + ":" + endMinute.toDoubleString()
                            } else {
                                offPeakTimeList.add(
                                    startHour.toDoubleString() + ":" + startMinute.toDoubleString() + "_" + endHour.toDoubleString() + ":" + endMinute.toDoubleString()
                                )
                            }
                        } else if (data.command.contentEquals(PEAK_TIME_START_HOUR_THREE)) {
                            val startHour = if (0 <= value.lastIndex) value[0] else -1
                            val startMinute = if (1 <= value.lastIndex) value[1] else -1
                            val endHour = if (2 <= value.lastIndex) value[2] else -1
                            val endMinute: Int = if (3 <= value.lastIndex) value[3] else -1
                            // Period three follows the same rule, with index 2 when the list holds
                            // at least three entries.
                            if (offPeakTimeList.size >= 3) {
                                offPeakTimeList[2] =
                                    startHour.toDoubleString() + ":" + startMinute.toDoubleString() + "_" + endHour.toDoubleString() + ":" + endMinute.toDoubleString()
                            } else {
                                offPeakTimeList.add(
                                    startHour.toDoubleString() + ":" + startMinute.toDoubleString() + "_" + endHour.toDoubleString() + ":" + endMinute.toDoubleString()
                                )
                            }
                        }
                        // Writes the updated list back so later period replies and getModeData see
                        // all the periods read so far.
                        this.model.localData =
                            this.model.localData.copy(offPeakTimeList = offPeakTimeList)

                        // 读取的时间段为列表最后一组时获取模式配置
                        if (offPeakTimeList.size == 1 && data.isCommand(PEAK_TIME_START_HOUR_ONE)) {
                            // getModeData runs only when this reply's period number equals the
                            // list size, which means this is the last expected period. With two
                            // placeholders, period one leaves the size at 2, which is not 1, and
                            // period two matches 2 and triggers the call.
                            this.model.getModeData(this.model.devId)

                        } else if (offPeakTimeList.size == 2 && data.isCommand(PEAK_TIME_START_HOUR_TWO)) {
                            this.model.getModeData(this.model.devId)

                        } else if (offPeakTimeList.size == 3 && data.isCommand(PEAK_TIME_START_HOUR_THREE)) {
                            this.model.getModeData(this.model.devId)
                        }
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )
            }

        }

        // CLEAR_TIME
        if (this.data.isCommand(CLEAR_TIME)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.SingleWrite -> {
                        // After the clear command is acknowledged, the view model continues with
                        // clearPeakTimeNet.
                        this.model.clearPeakTimeNet()
                    }

                    // As in WEATHER_WATCH, an Unknown mode on a successful response is reported
                    // like a failure.
                    CommandMode.Unknown -> {
                        this.model._viewEvent.setEvent(
                            ViewEvent.DismissDialog,
                            ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                        )
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )

            }
        }

        // READ_CONFIRM_TIME
        if (this.data.isCommand(READ_CONFIRM_TIME)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        val value = 0
                        // The status byte defaults to 0 when the payload is empty, which falls
                        // into the error branch.
                        val mode = data.value.firstOrNull()?.toInt() ?: value
                        LogUtil.d("配置状态->$mode")
                        // Status 2 or 3 lets the pending saveConfig be applied, and saveConfig
                        // must be non-null here. Any other status shows the generic request_error
                        // text instead of the response's errorMessage.
                        if (mode == 2 || mode == 3) {
                            model.setModeData(model.saveConfig!!)
                        } else {
                            this.model._viewEvent.setEvent(
                                ViewEvent.DismissDialog,
                                ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_error))
                            )
                        }
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )

            }
        }

        // MODE_EV_CHARGER_SOC
        if (this.data.isCommand(MODE_EV_CHARGER_SOC)) {
            if (this.data.isSuccess()) {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        val value = 0
                        // Unlike the other reserves, the EV reserve is stored as an Int, and it is
                        // 0 when the payload is empty.
                        val mode = data.value.firstOrNull()?.toInt() ?: value
                        // Logs the raw value before storing it.
                        LogUtil.d("SOC配置状态->$mode")

                        // 当前soc
                        this.model.localData = this.model.localData.copy(evChargerReserveSoc = mode)
                    }

                    else -> {

                    }
                }
            } else {
                this.model._viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(BaseApplication.context.getString(this.data.errorMessage))
                )
            }

        }

    }

}
