/*
 * Routes a parsed Modbus reply from the BLE link to the update screen. Replies for
 * SYSTEM_WARE_NUMBER and REMOTE_FIRMWARE_UPDATE are checked independently, and replies for other
 * addresses are ignored. A successful read copies the value into updateInfo, emits it on
 * _updateFlow and dismisses the dialog. Failures and unknown modes dismiss the dialog and show a
 * toast built from the reply's error string resource.
 */
package com.velrelix.epcube.ui.activity.update

import com.brilevik.base.ext.toHexStr
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean

/**
 * 处理Modbus返回值
 */
internal suspend fun UpdateViewModel.handleModbusReply(data: RawModbusBean) {
    if (data.isCommand(BleAddress.SYSTEM_WARE_NUMBER)) {
        data.apply {
            if (isSuccess()) {
                when (isModel()) {
                    CommandMode.Read -> {
                        // Flattens every chunk of originalValue into one byte list so the whole
                        // version becomes a single hex string. For example, chunks {0x01,0x02} and
                        // {0x03} become the three bytes 01 02 03 before conversion.
                        val list = mutableListOf<Byte>()
                        originalValue.map {
                            list.addAll(it.toList())
                        }
                        updateInfo = updateInfo.copy(firmwareVersion = list.toByteArray().toHexStr())
                        _updateFlow.emit(updateInfo)
                        setEvent(_viewEvent, *arrayOf(ViewEvent.DismissDialog))
                    }

                    CommandMode.Unknown -> {
                        // errorMessage is used as a string resource id and resolved through the
                        // application context.
                        val str = BaseApplication.context.getString(data.errorMessage)
                        setEvent(_viewEvent, *arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(str)))
                    }
                    else -> {}
                }
            } else {
                val str = BaseApplication.context.getString(data.errorMessage)
                setEvent(_viewEvent, *arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(str)))
            }
        }
    }
    if (data.isCommand(BleAddress.REMOTE_FIRMWARE_UPDATE)) {
        data.apply {
            if (!isSuccess()) {
                val str = BaseApplication.context.getString(data.errorMessage)
                setEvent(_viewEvent, *arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(str)))
                // This return leaves handleModbusReply itself, not just apply; nothing follows this
                // block, so nothing else is skipped.
                return
            }
            when (isModel()) {
                CommandMode.Read -> {
                    // Only the first value is kept, as text; an empty value list stores an empty
                    // string.
                    updateInfo =
                        updateInfo.copy(aotuUpdateFirmware = data.value.firstOrNull()?.toString() ?: "")
                    _updateFlow.emit(updateInfo)
                    setEvent(_viewEvent, *arrayOf(ViewEvent.DismissDialog))
                }

                CommandMode.SingleWrite -> {
                    changedNetCheck(checkState, "1")
                }

                CommandMode.Unknown -> {
                    val str = BaseApplication.context.getString(data.errorMessage)
                    setEvent(_viewEvent, *arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(str)))
                    // After an unknown-mode reply, the version is requested again through
                    // getVersion.
                    getVersion()
                }
                else -> {

                }
            }
        }
    }
}
