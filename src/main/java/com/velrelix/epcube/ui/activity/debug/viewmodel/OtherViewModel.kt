/*
 * Runs a debug screen that reads a device's control mode over Bluetooth, writes a new one, and
 * then saves the chosen mode to the server. getData sends a read command, and device replies come
 * back through eventData. A read reply is published on modeFlow. A confirmed single write starts
 * updateToNetwork. setConfig stores the first list entry in saveConfig before writing, and
 * updateToNetwork sends that stored value. UI reactions go out through viewEvent as batches of
 * ViewEvent.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.decodeHex
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.utils.ble.getUserBean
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
     * The two popup choices, pairing each label with mode value 0 or 1.
     */
    val list = mutableListOf(
        ModeSelectPopup.ModelBean(R.string.control_mode_1, 0),
        ModeSelectPopup.ModelBean(R.string.control_mode_2, 1),
    )

    private val _viewEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    private val _modeFlow = MutableSharedFlow<Int>()
    val modeFlow: SharedFlow<Int> = _modeFlow.asSharedFlow()

    /**
     * The mode that updateToNetwork sends. It starts at 1 and is replaced on each setConfig call.
     */
    var saveConfig = 1

    fun getData() {
        viewModelScope.launch {
            // If the write is accepted, a dialog stays up until eventData dismisses it. Otherwise
            // the Bluetooth prompt is shown.
            if (BluetoothUtils.instance.bleWrite(BleCommand.otherModeConfig)) {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            }
        }
    }

    fun setConfig(list: List<Int>, address: String, value: String) {
        viewModelScope.launch {
            // An empty list falls back to 1, while listOf(0) stores 0.
            saveConfig = list.firstOrNull() ?: 1
            if (BluetoothUtils.connectDevice != null) {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                BluetoothUtils.instance.bleWrite(BleCommand.setOtherModeConfig(list))
                // The extra custom write is sent only for a four-character address with a
                // non-empty value. A non-numeric value such as "ab" is written as 0.
                if (address.length == 4 && value.isNotEmpty()) {
                    BluetoothUtils.instance.bleWrite(
                        BleCommand.customCommand(
                            address.decodeHex(),
                            listOf(value.toIntOrNull() ?: 0)
                        )
                    )
                }
            } else {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            }
        }
    }

    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            // Replies for any other register are ignored.
            if (!data.isCommand(BleAddress.OTHER_MODE)) return@launch

            // A failed reply closes the dialog and shows the reply's error string resource as a
            // toast.
            if (!data.isSuccess()) {
                val error = BaseApplication.context.getString(data.errorMessage)
                _viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(error)
                )
                return@launch
            }
            when (data.isModel()) {
                CommandMode.Read -> {
                    // A read reply with no values reports mode 1.
                    val value = data.value.firstOrNull() ?: 1
                    _modeFlow.emit(value)
                    _viewEvent.setEvent(ViewEvent.DismissDialog)
                }

                // The dialog shown by setConfig stays open here until updateToNetwork finishes.
                CommandMode.SingleWrite -> {
                    updateToNetwork()
                }

                else -> {}
            }
        }
    }

    fun updateToNetwork() {
        viewModelScope.launch {
            flow<Int> {
                val userBean = getUserBean()
                // If there is no user bean or default device, an empty device id is sent.
                val deviceId = userBean?.defDevId ?: ""
                val params: HashMap<String, Any> = HashMap()
                params["devId"] = deviceId
                params["formType"] = "5"
                params["controlMode"] = saveConfig
                val result =
                    Api.api().saveDebugConfig(params.toRequestBody())
                // The save counts as successful if isSuccess holds or data is positive, for
                // example data = 3.
                val success = result.isSuccess() || (result.data > 0)
                if (success) {
                    val message = BaseApplication.context.getString(R.string.request_success)
                    _viewEvent.setEvent(ViewEvent.ShowToast(message))
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowToast(result.message ?: ""))
                }
            }.catch {
                // Only the message half of the pair returned by call is shown.
                val (_, message) = call(it)
                _viewEvent.setEvent(ViewEvent.ShowToast(message))
            }.onCompletion {
                // onCompletion runs after both success and caught errors, so the dialog is
                // dismissed either way.
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }

    }
}
