/*
 * Backs the firmware-update screen for one device, reading and changing its firmware version and
 * auto-update setting over Bluetooth when a device is connected, or over the network API
 * otherwise. Each network call runs inside a cold flow collected in viewModelScope: it raises
 * ShowDialog on start, turns a failed result or a thrown error into ShowToast, and raises
 * DismissDialog on completion. Results reach the UI through updateFlow, checkUpdateFlow and
 * upgradeFlow, while Bluetooth replies come back in through eventData. devId must be set with
 * updateDevId before any network call, and upgrade sends the fields that checkFirmwareVersion or
 * updateUpdateInfo stored.
 */
package com.velrelix.epcube.ui.activity.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.CheckFirmWareBean
import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.RawModbusBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UpdateViewModel : ViewModel() {
    /**
     * Holds the auto value last sent by changedBleCheck; it starts at 0 and is not reset in this
     * class.
     */
    internal var checkState =0
    internal var devId = ""
    /**
     * Latest firmware info from the network; a success with null data stores an empty UpdateBean,
     * so this is never null.
     */
    internal var updateInfo = UpdateBean()
    /**
     * Written by updateUpdateInfo, checkFirmwareVersion and upgrade; upgrade sends its version
     * numbers and task id from here, using empty strings while it is null.
     */
    internal var checkFirmWareBean: CheckFirmWareBean? = null
    /**
     * One-shot UI commands (dialogs, toasts) shared by every request in this class.
     */
    internal val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * With the default MutableSharedFlow settings (no replay, no buffer), a value emitted while
     * nothing collects is dropped, and emit waits for slow collectors.
     */
    internal val _updateFlow = MutableSharedFlow<UpdateBean>()
    val updateFlow = _updateFlow.asSharedFlow()

    internal val _checkUpdateFlow = MutableSharedFlow<CheckFirmWareBean>()
    val checkUpdateFlow = _checkUpdateFlow.asSharedFlow()

    internal val _upgradeFlow = MutableSharedFlow<CheckFirmWareBean>()
    val upgradeFlow = _upgradeFlow.asSharedFlow()

    fun updateDevId(id: String) {
        devId = id
    }

    fun updateUpdateInfo(id: CheckFirmWareBean) {
        checkFirmWareBean = id
    }

    /**
     * Chooses the transport: a non-null BluetoothUtils.connectDevice routes to Bluetooth,
     * otherwise the network query runs.
     */
    fun getVersion() {
        if (BluetoothUtils.connectDevice != null)
            getBleVersion()
        else {
            getNetVersion()
        }
    }

    /**
     * 获取通过蓝牙获取系统版本
     */
    private fun getBleVersion() {
        viewModelScope.launch {
            if (BluetoothUtils.instance.mConnectDevice != null) {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                // Two writes in order: the system firmware number first, then the remote update
                // setting; the replies are handled in eventData.
                BluetoothUtils.instance.bleWrite(BleCommand.systemWareNumber)
                BluetoothUtils.instance.bleWrite(BleCommand.remoteFirmwareUpdate)
            } else {
                // With no connection, nothing is written and the UI is asked for the Bluetooth
                // dialog.
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            }
        }
    }

    /**
     * 通过网络获取版本信息
     */
    private fun getNetVersion() {
        viewModelScope.launch {
            flow<UpdateBean> {
                val version = Api.api().queryFirmwareInfo(devId)
                // On failure the previous updateInfo stays as it was, and the server message is
                // shown, or an empty toast when the message is null.
                if (version.isSuccess) {
                    updateInfo = version.data ?: UpdateBean()
                    _updateFlow.emit(updateInfo)
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            version.message ?: ""
                        )
                    )
                }
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                _viewEvent.setEvent(
                    ViewEvent.ShowToast(
                        it.message ?: ""
                    )
                )
            }.onCompletion {
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }

    /**
     * auto is sent as its decimal string, so 1 becomes "1"; onlySave is passed through unchanged.
     * This flow emits nothing, so collect only drives the request and the dialog events.
     */
    fun changedNetCheck(auto: Int,onlySave:String) {
        viewModelScope.launch {
            flow<UpdateBean> {
                val setAutoUpdate = Api.api()
                    .commitAutoUpdateVersion(devId, auto.toString(), onlySave)
                if (setAutoUpdate.isSuccess) {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            BaseApplication.context.getString(R.string.request_success)
                        )
                    )
                } else {
                    // When the server rejects the change, the current version info is fetched
                    // again before the error toast is shown.
                    getVersion()
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            setAutoUpdate.message ?: ""
                        )
                    )
                }
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                _viewEvent.setEvent(
                    ViewEvent.ShowToast(
                        it.message ?: ""
                    )
                )
            }.onCompletion {
                // catch sits upstream, so request errors are absorbed there and the cause here is
                // null; getVersion reruns only when a throwable still reaches this stage, such as
                // a cancellation.
                it?.let {
                    getVersion()
                }
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }
    /**
     * Nothing happens without a connection; checkState is updated only when the command is
     * actually written.
     */
    fun changedBleCheck(auto: Int) {
        viewModelScope.launch {
            val mConnectDevice = BluetoothUtils.instance.mConnectDevice
            if (mConnectDevice != null) {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                checkState = auto
                BluetoothUtils.instance.bleWrite(BleCommand.setRemoteFirmwareUpdate(auto))
            }
        }
    }

    fun checkFirmwareVersion() {
        viewModelScope.launch {
            flow<CheckFirmWareBean> {
                val firmwareVersion = Api.api()
                    .checkFirmwareVersion(devId)
                if (firmwareVersion.isSuccess) {
                    checkFirmWareBean=firmwareVersion.data ?: CheckFirmWareBean()
                    // The assignment above guarantees a non-null value, so this !! cannot throw.
                    _checkUpdateFlow.emit(checkFirmWareBean!!)
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            firmwareVersion.message ?: ""
                        )
                    )
                }
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                _viewEvent.setEvent(
                    ViewEvent.ShowToast(
                        it.message ?: ""
                    )
                )
            }.onCompletion {
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }

    fun upgrade() {
        viewModelScope.launch {
            flow<CheckFirmWareBean> {
                // Fields absent from checkFirmWareBean are sent as empty strings.
                val firmwareVersion = Api.api()
                    .upgrade(devId, checkFirmWareBean?.currentVerNum ?: "", checkFirmWareBean?.upgradeTaskId ?: "", checkFirmWareBean?.newVerNum ?: "")
                if (firmwareVersion.isSuccess) {
                    // The response replaces checkFirmWareBean, so a second upgrade call sends the
                    // values it returned.
                    checkFirmWareBean=firmwareVersion.data ?: CheckFirmWareBean()
                    _upgradeFlow.emit(checkFirmWareBean!!)
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            BaseApplication.context.getString(R.string.text_upgrading)
                        )
                    )
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            firmwareVersion.message ?: ""
                        )
                    )
                }
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                _viewEvent.setEvent(
                    ViewEvent.ShowToast(
                        it.message ?: ""
                    )
                )
            }.onCompletion {
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }

    /**
     * handleModbusReply runs first for every reply, then the command picks the follow-up: a
     * remoteFirmwareUpdate reply refreshes the version through getVersion, download or run replies
     * show the upgrading toast, and any other command does nothing more.
     */
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
                handleModbusReply(data)
                when (data.cmd) {
                    BleCommand.remoteFirmwareUpdate -> {
                        getVersion()
                    }

                    BleCommand.remote_download, BleCommand.remote_run -> {
                        _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.text_upgrading)))
                    }
                }
        }
    }
}
