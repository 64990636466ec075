/*
 * Drives a debug screen that reads and writes a two-option control mode on a Bluetooth device,
 * then reports a written mode to a server. getData and setConfig send Modbus commands and show a
 * waiting dialog. The device's replies come back through eventData, which emits a read mode on
 * modeFlow or calls updateToNetwork after a successful single write. saveConfig carries the mode
 * chosen in setConfig over to that upload, so setConfig must run before the write acknowledgement
 * arrives.
 */
package com.velrelix.epcube.ui.activity.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.decodeHex
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class OtherViewModel : ViewModel() {

    /**
     * Options for the mode picker, each pairing a label resource with the mode value sent to the
     * device, 0 or 1.
     */
    val list =
        mutableListOf<ModeSelectPopup.ModelBean>().apply {
            add(ModeSelectPopup.ModelBean(R.string.control_mode_1, 0))
            add(ModeSelectPopup.ModelBean(R.string.control_mode_2, 1))
        }

    private val _viewEvent = SharedFlowEvents<ViewEvent>()

    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Has no replay, so only collectors active at emit time receive the mode read back from the
     * device.
     */
    private val _modeFlow = MutableSharedFlow<Int>()

    val modeFlow = _modeFlow.asSharedFlow()

    /**
     * Holds the mode last requested in setConfig, which updateToNetwork uploads as controlMode.
     */
    var saveConfig = 1

    //获取配置
    fun getData() {
        viewModelScope.launch {
            // The result only tells whether the command was sent; the mode itself arrives later
            // through eventData, which closes the dialog shown here.
            val connectSuccess = BluetoothUtils.getInstance().bleWrite(BleCommand.getOtherModeConfig())
            if (connectSuccess)
                _viewEvent.setEvent(arrayOf(ViewEvent.ShowDialog))
            else
                _viewEvent.setEvent(arrayOf(ViewEvent.ShowBleDialog))
        }
    }

    //设置配置
    fun setConfig(list: MutableList<Int>, address: String, value: String) {
        viewModelScope.launch {
            // The first list entry is the mode, so [0] stores 0 and an empty list stores 1.
            saveConfig = list.firstOrNull() ?: 1
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(arrayOf(ViewEvent.ShowBleDialog))
                return@launch
            } else
                _viewEvent.setEvent(arrayOf(ViewEvent.ShowDialog))

            BluetoothUtils.getInstance().bleWrite(BleCommand.setOtherModeConfig(list))
            // The extra register write runs only with a four-character hex address, which "1A2B"
            // would decode to two bytes; a non-numeric value is sent as 0.
            if (address.length == 4 && value.isNotEmpty()) {
                BluetoothUtils.getInstance().bleWrite(BleCommand.customCommand(address.decodeHex(), listOf(value.toIntOrNull() ?: 0)))
            }
        }
    }

    //数据监听回调
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            // Replies for any register other than the other-mode one are ignored.
            if (data.isCommand(BleAddress.OTHER_MODE).not()) return@launch
            when (data.isSuccess()) {
                true -> when (data.isModel()) {
                    CommandMode.Read -> {
                        // The first register value is the mode, and 1 is used when the reply
                        // carries no values.
                        _modeFlow.emit(data.value.firstOrNull() ?: 1)
                        _viewEvent.setEvent(arrayOf(ViewEvent.DismissDialog))
                    }

                    // After a confirmed write the dialog stays open until the upload in
                    // updateToNetwork completes.
                    CommandMode.SingleWrite -> updateToNetwork()
                    else -> {

                    }
                }

                else -> {
                    _viewEvent.setEvent(arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))))
                }
            }
        }
    }

    fun updateToNetwork() {
        viewModelScope.launch {
            flow<Unit> {
                val defDevId = MMKVUtil.decodeParcelable("user", UserBean::class.java)?.defDevId ?: ""

                val map = HashMap<String, Any>()
                map["devId"] = defDevId
                map["formType"] = "5"
                map["controlMode"] = saveConfig
                val request = Api.api().saveDebugConfig(map.toRequestBody())
                when {
                    // The save counts as successful when the response is flagged successful or its
                    // data is positive.
                    request.isSuccess() || (request.data > 0) -> {
                        _viewEvent.setEvent(arrayOf(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success))))
                    }

                    else -> _viewEvent.setEvent(arrayOf(ViewEvent.ShowToast(request.message ?: "")))
                }
            }.catch {
                // call maps the exception to a pair whose second element is the toast text.
                val message = call(it)
                _viewEvent.setEvent(arrayOf(ViewEvent.ShowToast(message.second)))
            }.onCompletion {
                // onCompletion runs after both success and failure, so the waiting dialog closes
                // either way.
                _viewEvent.setEvent(arrayOf(ViewEvent.DismissDialog))
            }.collect()
        }
    }
}
