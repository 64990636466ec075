/*
 * Turns one parsed Modbus reply received over BLE into home-screen state and UI events. A handler
 * is built around a single reply and the view model, and handle() checks the reply's command
 * against each known address in turn. A failed reply closes the dialog and shows its error message
 * as a toast. A successful Read reply has its registers decoded and copied into _homeStatusFlow
 * through setState, and other modes are ignored. On success, only the daily-energy and sold-energy
 * replies close the dialog, and on JP builds the device-state reply also triggers a follow-up BLE
 * write.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

import com.brilevik.base.ext.toBinaryString
import com.brilevik.base.ext.toHexStr
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ext.setState
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean

/**
 * Both fields are fixed at construction, so each instance only ever handles the reply it was built
 * with and writes into that view model's private flows.
 */
internal class HomeEventDataHandler(
    private val data: RawModbusBean,
    private val model: HomeViewModel
) {

    /**
     * The checks are separate if blocks, not an else-if chain, so a reply matching several
     * addresses updates each matching block. The grid-to-current-day block reads gridPower from
     * the state already in the flow, not from this reply.
     */
    suspend fun handle() {

        if (data.isCommand(BleAddress.HOME_STATE)) {
            // On failure the dialog is dismissed and errorMessage, used as a string resource id,
            // is shown as a toast. Every block below repeats this same failure path.
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                // Only Read replies carry values that get stored; any other mode falls into the
                // empty else and changes nothing.
                when (data.isModel()) {
                    CommandMode.Read -> run {
                        // run lets return@run leave just this branch when originalValue is empty,
                        // which skips both the state update and the log.
                        val list = data.originalValue.lastOrNull() ?: return@run
                        // The status mask is the second element of the last entry, or 0 when that
                        // entry has fewer than two elements.
                        val powerNo = if (list.lastIndex > 0) list[1].toInt() else 0
                        val binaryString = powerNo.toBinaryString()
                        // The grid flag comes from the last character, and the others come from
                        // fixed indices counted from the start, each reading as '0' when the
                        // string is too short. For "01011001": the last char '1' sets grid true,
                        // index 6 '0' sets PV false, 5 '0' sets generator false, 4 '1' sets car
                        // true, 3 '1' sets important true, and 2 '0' sets other false.
                        val powerGrid = binaryString.lastOrNull() == '1'//电网可用状态
                        val powerPv = (if (binaryString.lastIndex >= 6) binaryString[6] else '0') == '1'//太阳能发电设备可用状态
                        val powerGen = (if (binaryString.lastIndex >= 5) binaryString[5] else '0') == '1'//柴油机可用状态
                        val powerCar = (if (binaryString.lastIndex >= 4) binaryString[4] else '0') == '1'//电动车可用状态
                        val powerImportant =
                            (if (binaryString.lastIndex >= 3) binaryString[3] else '0') == '1'//重要负载可用状态
                        val powerOther = (if (binaryString.lastIndex >= 2) binaryString[2] else '0') == '1'//一般负载可用状态
                        // Only the raw string is stored; the booleans above feed only the log, so
                        // readers of powerStatus must apply the same index rules themselves.
                        model._homeStatusFlow.setState { copy(powerStatus = binaryString) }
                        LogUtil.d(
                            "当前模块" + ","
                                    + "电网可用状态[" + powerGrid + "]" + ","
                                    + "太阳能发电设备可用状态[" + powerPv + "]" + ","
                                    + "柴油机可用状态[" + powerGen + "]" + ","
                                    + "电动车可用状态[" + powerCar + "]" + ","
                                    + "重要负载可用状态[" + powerImportant + "]" + ","
                                    + "一般负载可用状态[" + powerOther + "]"
                        )
                    }
                    else -> {}
                }
            }
        }

        if (data.isCommand(BleAddress.HOME_DEVICE_STATE)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // Defaults when the reply is short: systemStatus falls back to 1 if there
                        // are no values, and the work state falls back to -1 if there are fewer
                        // than two, which is later stored as "-1".
                        val systemStatus = if (data.value.lastIndex >= 0) data.value[0] else 1
                        val state = if (data.value.lastIndex >= 1) data.value[1] else -1
                        // On JP builds the work state picks the follow-up request: "4" writes
                        // homeLoadingTime, and any other value, including -1, writes
                        // homeSalesElectricity. The write is issued before the state update below.
                        if (BaseApplication.isJP()) {
                            if (state.toString() == "4") {
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.homeLoadingTime)
                            } else {
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.homeSalesElectricity)
                            }
                        }
                        // workStatus is kept as text, so readers must compare it against strings
                        // such as "4", not numbers.
                        model._homeStatusFlow.setState { copy(systemStatus = systemStatus, workStatus = state.toString()) }
                    }
                    else -> {}
                }
            }
        }

        if (data.isCommand(BleAddress.GRID_BACK_UP_TYPE)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // The backup-type, PV-status and generator-status reads each store only
                        // the first register, and 0 when the reply has no values.
                        val i = data.value.firstOrNull() ?: 0
                        model._homeStatusFlow.setState { copy(backUpType = i) }
                    }
                    else -> {}
                }
            }
        }

        if (data.isCommand(BleAddress.INVERTER_PV_STATUS)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        val i = data.value.firstOrNull() ?: 0
                        model._homeStatusFlow.setState { copy(inverterPvStatus = i) }
                    }
                    else -> {}
                }
            }
        }
        if (data.isCommand(BleAddress.GENERATOR_STATUS)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        val i = data.value.firstOrNull() ?: 0
                        model._homeStatusFlow.setState { copy(generatorStatus = i) }
                    }
                    else -> {}
                }
            }
        }
        if (data.isCommand(BleAddress.HOME_SOC)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // The first register goes to the battery SOC; the second (mm) has no field
                        // that Home reads. Either is -1 when the reply is too short.
                        val batterySoc = if (data.value.lastIndex >= 0) data.value[0] else -1
                        val mm = if (data.value.lastIndex >= 1) data.value[1] else -1
                        model._homeStatusFlow.setState { copy(batterySoc = batterySoc) }
                    }
                    else -> {}
                }
            }
        }
        // One block serves all six direction addresses; the contentEquals chain below picks which
        // field gets the first register.
        if (data.isCommand(BleAddress.HOME_GRID_DIRECTION) or data.isCommand(BleAddress.HOME_SOLAR_DIRECTION) or data.isCommand(
                BleAddress.HOME_GENERATOR_DIRECTION
            ) or data.isCommand(BleAddress.HOME_EV_DIRECTION) or data.isCommand(
                BleAddress.HOME_OTHER_LOADS_DIRECTION
            ) or (data.isCommand(BleAddress.HOME_BACKUP_LOADS_DIRECTION))
        ) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // Every direction field takes the first register, or 0 when the reply is
                        // empty.
                        val values = data.value
                        if (data.command.contentEquals(BleAddress.HOME_GRID_DIRECTION)) {
                            model._homeStatusFlow.setState {
                                copy(
                                    gridDirection = ((values.firstOrNull()) ?: 0)
                                )
                            }

                        } else if (data.command.contentEquals(BleAddress.HOME_SOLAR_DIRECTION)) {
                            model._homeStatusFlow.setState {
                                copy(
                                    solarDirection = ((values.firstOrNull()) ?: 0)
                                )
                            }
                        } else if (data.command.contentEquals(BleAddress.HOME_GENERATOR_DIRECTION)) {
                            model._homeStatusFlow.setState {
                                copy(
                                    generatorDirection = ((values.firstOrNull()) ?: 0)
                                )
                            }
                        } else if (data.command.contentEquals(BleAddress.HOME_EV_DIRECTION)) {
                            model._homeStatusFlow.setState {
                                copy(
                                    evDirection = ((values.firstOrNull()) ?: 0)
                                )
                            }
                        } else if (data.command.contentEquals(BleAddress.HOME_OTHER_LOADS_DIRECTION)) {
                            model._homeStatusFlow.setState {
                                copy(
                                    otherLoadsDirection = ((values.firstOrNull()) ?: 0)
                                )
                            }
                        } else if (data.command.contentEquals(BleAddress.HOME_BACKUP_LOADS_DIRECTION)) {
                            model._homeStatusFlow.setState {
                                copy(
                                    backupLoadsDirection = ((values.firstOrNull()) ?: 0)
                                )
                            }
                        } else {
                            // Reached when the outer isCommand match is not an exact array match
                            // for any of the six addresses; the command is logged in hex and no
                            // state changes.
                            LogUtil.d("命令不属于规范中的命令->${data.command.toHexStr()}")
                        }
                    }
                    else -> {}
                }
            }
        }
        if (data.isCommand(BleAddress.REAL_RESS_NUMBER)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // The RESS count falls back to 1, not 0, when the reply has no values.
                        val ressNumber =
                            if (data.value.lastIndex >= 0) data.value[0] else 1
                        model._homeStatusFlow.setState { copy(ressNumber = ressNumber) }
                    }
                    else -> {}
                }
            }
        }
        if (data.isCommand(BleAddress.HOME_GRID_TO_CURRENT_DAY)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        val values = data.value
                        // the sign of the current grid power selects register 0 or register 1
                        val grid = (if (with(model) { _homeStatusFlow.value.gridPower.toPower() } >= 0) {
                            values.getOrNull(0) ?: 0
                        } else {
                            values.getOrNull(1) ?: 0
                        }) / 100.0
                        // Solar energy is the sum of two registers before scaling, e.g. (150 +
                        // 250) / 100 = 4.0. Every missing register counts as 0 instead of failing.
                        val solar = ((values.getOrNull(2) ?: 0) + (values.getOrNull(3) ?: 0)) / 100.0
                        val generator = (values.getOrNull(4) ?: 0) / 100.0
                        val ev = (values.getOrNull(5) ?: 0) / 100.0
                        val otherLoads = (values.getOrNull(6) ?: 0) / 100.0
                        val backupLoads = (values.getOrNull(7) ?: 0) / 100.0
                        model._homeStatusFlow.setState {
                            copy(
                                nonBackUpElectricity = otherLoads,
                                evElectricity = ev,
                                generatorElectricity = generator,
                                gridElectricity = grid,
                                backUpElectricity = backupLoads,
                                solarElectricity = solar
                            )
                        }
                        // This and the sold-energy read are the only successful reads that close
                        // the dialog; the other reads leave it open.
                        model._viewEvent.setEvent(HomeViewEvent.DismissDialog)
                    }
                    else -> {}
                }
            }
        }
        if (data.isCommand(BleAddress.HOME_LOADING_TIME)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // The off-grid supply time falls back to 1 when the reply has no values
                        // and is stored unscaled, unlike the energy values, which are divided by
                        // 100.
                        val offGridTime =
                            if (data.value.lastIndex >= 0) data.value[0] else 1
                        model._homeStatusFlow.setState { copy(offGridPowerSupplyTime = offGridTime) }
                    }
                    else -> {}
                }
            }
        }
        if (data.isCommand(BleAddress.HOME_SELLING_ELECTRICITY)) {
            if (!data.isSuccess()) {
                model._viewEvent.setEvent(
                    HomeViewEvent.DismissDialog,
                    HomeViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                )
            } else {
                when (data.isModel()) {
                    CommandMode.Read -> {
                        // Today's sold energy is sent in hundredths, e.g. 2550 -> 25.5. The dialog
                        // is closed once it is stored.
                        val price = (data.value.getOrNull(0) ?: 0) / 100.0
                        model._homeStatusFlow.setState { copy(dailyElectricitySales = price) }
                        model._viewEvent.setEvent(HomeViewEvent.DismissDialog)
                    }
                    else -> {}
                }
            }
        }

    }
}
