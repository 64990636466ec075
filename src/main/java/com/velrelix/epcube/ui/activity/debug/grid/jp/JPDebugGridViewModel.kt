/*
 * Drives a grid debug screen over Bluetooth. It reads grid frequency and air switch current from
 * the connected device, writes values the user chose, and then uploads them to the server.
 * Requests go out through BluetoothUtils.bleWrite, and the device's replies come back separately
 * through eventData, which the caller must feed. saveConfig is the state shared by these steps:
 * read replies fill it in, and the write and upload steps read from it. Progress and errors reach
 * the UI as ViewEvents, current values arrive through resultFlow, and device state 4 is signalled
 * through showDialog.
 */
package com.velrelix.epcube.ui.activity.debug.grid.jp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.utils.ble.userBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class JPDebugGridViewModel : ViewModel() {
    /**
     * Holds the latest known values. setData and each read reply replace it with a new value
     * rather than changing it in place. Its fields are nullable, so the writes and the upload send
     * 0 for any field that is null.
     */
    var saveConfig = GridEvent()
    /**
     * Choices offered for grid frequency, 50 and 60, each paired with its label resource.
     */
    val mGridFrequency = mutableListOf(
        ModeSelectPopup.ModelBean(R.string.grid_frequency_50, 50),
        ModeSelectPopup.ModelBean(R.string.grid_frequency_60, 60)
    )

    /**
     * Each mutable flow is paired with a read-only view that collectors subscribe to.
     */
    internal val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()
    internal val _resultFlow = MutableSharedFlow<GridEvent>()
    val resultFlow = _resultFlow.asSharedFlow()
    internal val _showDialog = MutableSharedFlow<Boolean>()
    val showDialog = _showDialog.asSharedFlow()

    /**
     * With no device connected, this only asks the UI for the connect dialog. Otherwise it shows
     * the loading dialog and requests both reads. In eventData only the JP_ELECTRIC read reply or
     * an error reply dismisses that dialog.
     */
    fun getData() {
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                BluetoothUtils.instance.bleWrite(BleCommand.gridFrequency)
                BluetoothUtils.instance.bleWrite(BleCommand.electric)
            }
        }
    }

    /**
     * Nothing is written here. The config is stored and device state is read, so the
     * HOME_DEVICE_STATE reply in eventData decides whether the writes happen.
     */
    fun setData(list: GridEvent) {
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                return@launch
            }
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            LogUtil.json(GsonUtils.toJson(list))
            saveConfig = list
            LogUtil.d("setData--saveConfig:$saveConfig")
            // saveConfig must already hold the new values, because the state reply writes them
            // from saveConfig.
            BluetoothUtils.instance.bleWrite(BleCommand.deviceStateAndCurrentMode)
        }
    }

    /**
     * The three address checks are separate ifs, so each reply is tested against all of them. A
     * failed reply for any of these addresses dismisses the dialog and shows a toast with its
     * errorMessage resource.
     */
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            if (data.isCommand(BleAddress.HOME_DEVICE_STATE)) {
                if (data.isSuccess) {
                    when (data.isModel) {
                        CommandMode.Read -> {
                            // A missing state defaults to 1, so an empty reply goes to the write
                            // branch rather than the state-4 branch.
                            val state = data.value.getOrElse(0) { 1 }
                            val mMode = data.value.getOrElse(1) { -1 }

                            // At state 4 nothing is written. The loading dialog closes and
                            // showDialog emits true.
                            if (state == 4) {
                                _viewEvent.setEvent(ViewEvent.DismissDialog)
                                _showDialog.emit(true)
                            } else {
                                // Both writes are sent back to back. A successful frequency write
                                // reply falls into the empty else branch below, so only the
                                // JP_ELECTRIC write reply moves the chain on.
                                BluetoothUtils.instance.bleWrite(
                                    BleCommand.setGridFrequency(
                                        saveConfig.gridFrequency ?: 0
                                    )
                                )
                                BluetoothUtils.instance.bleWrite(
                                    BleCommand.setElectric(
                                        saveConfig.airSwitchCurrent ?: 0
                                    )
                                )
                            }
                        }

                        else -> {

                        }
                    }
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)),
                    )
                }
            }
            if (data.isCommand(BleAddress.GRID_FREQUENCY)) {
                if (data.isSuccess) {
                    when (data.isModel) {
                        CommandMode.Read -> {
                            // An empty reply value reads as 0. Each read reply copies saveConfig
                            // with one field changed and emits the whole object. After getData,
                            // resultFlow therefore gets one emission per reply.
                            val value = data.value.getOrElse(0) { 0 }
                            LogUtil.d("eventData jp GRID_FREQUENCY--${data.currentData}--value:$value")
                            saveConfig = saveConfig.copy(gridFrequency = value)
                            _resultFlow.emit(saveConfig)
                        }

                        else -> {

                        }
                    }
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)),
                    )
                }
            }
            if (data.isCommand(BleAddress.JP_ELECTRIC)) {
                if (data.isSuccess) {
                    when (data.isModel) {
                        CommandMode.Read -> {
                            val value = data.value.getOrElse(0) { 0 }
                            LogUtil.d("eventData jp JP_ELECTRIC--${data.currentData}--value:$value")
                            saveConfig = saveConfig.copy(airSwitchCurrent = value)
                            _resultFlow.emit(saveConfig)
                            // The dialog is dismissed on this reply because the current is the
                            // second of the two values getData requests.
                            _viewEvent.setEvent(ViewEvent.DismissDialog)
                        }

                        CommandMode.SingleWrite -> {
                            // A successful current write starts the upload. The loading dialog
                            // stays open until the upload completes.
                            updateToNetwork()
                        }

                        else -> {

                        }
                    }
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)),
                    )
                }
            }
        }
    }

    /**
     * The request runs inside a cold flow that collect() starts. catch turns any thrown exception
     * into a toast using call(e).second, and onCompletion dismisses the loading dialog on success
     * and on failure alike.
     */
    fun updateToNetwork() {
        viewModelScope.launch {
            flow<Int> {
                val devId = userBean?.defDevId ?: ""
                val params: MutableMap<String, Any> = HashMap()
                params["devId"] = devId
                params["formType"] = "1"
                params["gridFrequency"] = saveConfig.gridFrequency ?: 0
                params["airSwitchCurrent"] = saveConfig.airSwitchCurrent ?: 0

                LogUtil.d("updateToNetwork--:$params")
                val response = Api.api().saveDebugConfig(params.toRequestBody())
                // This counts as success when isSuccess is true or data is a positive number.
                // data.toInt() runs only when isSuccess is false.
                if (response.isSuccess ||
                    (response.data.toInt() > 0)
                ) {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            BaseApplication.context.getString(R.string.request_success)
                        )
                    )
                } else {
                    // A null server message gives an empty toast text.
                    _viewEvent.setEvent(ViewEvent.ShowToast(response.message ?: ""))
                }
            }.catch { e ->
                _viewEvent.setEvent(ViewEvent.ShowToast(call(e).second))
            }.onCompletion {
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }
}
