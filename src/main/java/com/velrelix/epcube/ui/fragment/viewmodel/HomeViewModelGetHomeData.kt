/*
 * Chooses where home data comes from. Normal users, and other users when readBlue() is false, load
 * over the network by id. An empty or null id only closes the dialog. Otherwise a Bluetooth
 * command batch goes to the connected device, or a Bluetooth-disconnected dialog is shown when
 * none is connected.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.readBlue
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import kotlinx.coroutines.launch

/**
 * @description 获取首页数据
 */
internal fun HomeViewModel.getHomeData(
    sgSnOrDevId: String?
) {
    viewModelScope.launch {
        if (userTypeIsNormal()) {// 普通用户
            if (!sgSnOrDevId.isNullOrEmpty()) {
                // Both flags must be true for the refresh path; every other case fetches full
                // device info.
                if (isFromRefresh && isNewDev) {
                    refreshHomeData(sgSnOrDevId)// 刷新
                } else {
                    homeDeviceInfo(sgSnOrDevId)// 获取
                }
            } else {
                setEvent(_viewEvent, HomeViewEvent.DismissDialog)
            }
        } else {
            // This network branch repeats the normal-user logic for non-normal users who are not
            // in Bluetooth mode.
            if (!readBlue()) { // 非蓝牙时候、正常流程
                if (!sgSnOrDevId.isNullOrEmpty()) {
                    if (isFromRefresh && isNewDev) {
                        refreshHomeData(sgSnOrDevId)// 刷新
                    } else {
                        homeDeviceInfo(sgSnOrDevId)// 获取
                    }
                } else {
                    setEvent(_viewEvent, HomeViewEvent.DismissDialog)
                }
            } else { // 蓝牙
                val bluetoothUtils = BluetoothUtils.instance
                val connectDevice = BluetoothUtils.connectDevice
                if (connectDevice != null) {
                    isBleDisconnected = true
                    // 获取家庭概览基础信息
                    bluetoothUtils.apply {
                        // 挤牙膏的方式逐条去发送和接收
                        bleWrite(BleCommand.homeState)
                        // Each command is written in this fixed order and bleWrite's results are
                        // not used here, so any replies are handled outside this function.
                        bleWrite(BleCommand.backUpType)
                        bleWrite(BleCommand.getPVOtherConfig(1))
                        bleWrite(BleCommand.getGeneratorConfig(1))
                        bleWrite(BleCommand.deviceStateAndCurrentMode)
                        bleWrite(BleCommand.homeSOCAndPower)
                        bleWrite(BleCommand.gridDirection)
                        bleWrite(BleCommand.solarDirection)
                        bleWrite(BleCommand.generatorDirection)
                        bleWrite(BleCommand.EVDirection)
                        bleWrite(BleCommand.otherLoadDirection)
                        bleWrite(BleCommand.backupLoadDirection)
                        bleWrite(BleCommand.realRessNumber)
                        bleWrite(BleCommand.homeSixCurrentDayData)
                    }
                    // sgId is cleared to an empty string while copy keeps the other status fields;
                    // no dialog event is sent on this path.
                    _homeStatusFlow.emit(
                        _homeStatusFlow.value.copy(
                            sgId = ""
                        )
                    )
                } else { // 蓝牙断开、显示蓝牙断开提示弹窗
                    // sgId is cleared on disconnect too, so no stale id remains before the loading
                    // dialog is swapped for the Bluetooth dialog.
                    _homeStatusFlow.emit(
                        _homeStatusFlow.value.copy(
                            sgId = ""
                        )
                    )
                    setEvent(
                        _viewEvent,
                        HomeViewEvent.DismissDialog,
                        HomeViewEvent.ShowBleDialog
                    )
                }
            }
        }
    }
}
