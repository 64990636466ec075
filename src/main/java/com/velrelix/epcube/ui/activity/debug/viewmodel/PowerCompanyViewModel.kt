/*
 * Fetches power-company data from the server and reads grid-company settings from a connected
 * Bluetooth device for a debug screen. Server calls run in viewModelScope inside a flow builder.
 * Results go out on resultFlow and resultCAFlow, and failures go out as dialog and toast events on
 * viewEvent. getData writes two read commands to the device, and eventData handles the replies.
 * eventData merges each reply into the private config and emits the whole merged snapshot on
 * resultGridFlow, so each emission carries the latest fields from every reply seen so far.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.BaseBean
import com.velrelix.epcube.data.netbean.PowerCompanyBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class PowerCompanyViewModel : ViewModel() {

    /**
     * Merged device state. Each successful read replaces it with a copy that changes only its own
     * fields, so a sw reply keeps the upperLimit and changeTime from an earlier limit reply.
     */
    private var config = ConfigEvent()


    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()
    /**
     * Built with default arguments, so there is no replay and a list emitted while nothing
     * collects is lost; a collector must already be active when getCompanyList runs.
     */
    private val _resultFlow = MutableSharedFlow<List<PowerCompanyBean>>()
    val resultFlow = _resultFlow.asSharedFlow()


    /**
     * 获取电力公司列表
     */
    fun getCompanyList() {
        viewModelScope.launch {
            // The flow body emits no items itself; collect() just runs it once so that catch can
            // handle an exception thrown by the network call.
            flow<PowerCompanyBean> {
                val companyResponse: BaseBean<List<PowerCompanyBean>> = Api.api().getCompanyList()
                if (companyResponse.isSuccess()) {
                    _resultFlow.emit(companyResponse.data)
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog, ViewEvent.ShowToast(companyResponse.message.orEmpty())
                    )
                }
            }.catch {
                // The exception is passed to call, and no dialog or toast event is set on this
                // path.
                call(it)
            }.collect()
        }
    }


    private val _resultCAFlow = MutableSharedFlow<String>()
    val resultCAFlow = _resultCAFlow.asSharedFlow()

    fun getOssDownloadLink(key: String) {
        LogUtil.d("getOssDownloadLink--key$key")
        viewModelScope.launch {
            // The dialog is shown before the request; the failure and exception paths dismiss it
            // together with a toast.
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            flow<PowerCompanyBean> {
                val companyResponse: BaseBean<String> = Api.api().getOssDownloadLink(key)
                if (companyResponse.isSuccess()) {
                    _resultCAFlow.emit(companyResponse.data)
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog, ViewEvent.ShowToast(companyResponse.message.orEmpty())
                    )
                }
            }.catch {
                // call returns a pair, and its second element is used as the toast text.
                val showText = call(it).second
                _viewEvent.setEvent(
                    ViewEvent.DismissDialog, ViewEvent.ShowToast(showText)
                )
            }.collect()
        }
    }

    /**
     * 获取信息
     */
    fun getData() {

        viewModelScope.launch {
            // With no connected device only ShowBleDialog is set, and no command is written.
            when (BluetoothUtils.connectDevice) {
                null -> {
                    _viewEvent.setEvent(
                        ViewEvent.ShowBleDialog
                    )
                }

                else -> {
                    _viewEvent.setEvent(
                        ViewEvent.ShowDialog
                    )
                    // The two commands are written in this order; their replies are handled in
                    // eventData, which dismisses the dialog after each successful read.
                    BluetoothUtils.getInstance().bleWrite(BleCommand.gridCompanySW)
                    BluetoothUtils.getInstance().bleWrite(BleCommand.gridCompanySet)
                }
            }

        }
    }

    /**
     * Like the other flows it has no replay, so only collectors that are already subscribed
     * receive each merged config.
     */
    private val _resultGridFlow = MutableSharedFlow<ConfigEvent>()
    val resultGridFlow = _resultGridFlow.asSharedFlow()

    /**
     * 处理蓝牙返回信息
     */
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            // The two address checks are separate ifs, so a packet is handled by whichever block
            // matches its address.
            if (data.isCommand(BleAddress.EU_SELLING_ENABLE)) {//总开关
                val bean = data
                if (bean.isSuccess()) {
                    when (bean.isModel()) {
                        CommandMode.Read -> {
                            // A reply with no values gives sw = 0. For example, value [2] gives
                            // sw = 2, and value [] gives sw = 0.
                            config = config.copy(sw = bean.value.getOrNull(0) ?: 0)
                            _resultGridFlow.emit(config)
                            _viewEvent.setEvent(
                                ViewEvent.DismissDialog
                            )

                        }

                        // Write acknowledgements change no state and send no event.
                        CommandMode.SingleWrite -> {

                        }

                        else -> {}
                    }
                } else {
                    // errorMessage is used as a string resource id and resolved through the
                    // application context to build the toast.
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog, ViewEvent.ShowToast(
                            BaseApplication.context.getString(bean.errorMessage)
                        )
                    )
                }
            }
            if (data.isCommand(BleAddress.GRID_COMPANY_SET_LIMIT)) {//标准
                val bean = data
                if (bean.isSuccess()) {
                    when (bean.isModel()) {
                        CommandMode.Read -> {
                            // Index 0 is upperLimit and index 1 is changeTime. For example, value
                            // [1, 300] gives upperLimit = 1 and changeTime = 300. A missing index
                            // falls back to 0.
                            config = config.copy(
                                upperLimit = bean.value.getOrNull(0) ?: 0,
                                changeTime = bean.value.getOrNull(1) ?: 0
                            )
                            _resultGridFlow.emit(config)
                            _viewEvent.setEvent(
                                ViewEvent.DismissDialog
                            )
                        }

                        CommandMode.SingleWrite -> {}

                        else -> {}
                    }
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog, ViewEvent.ShowToast(
                            BaseApplication.context.getString(bean.errorMessage)
                        )
                    )

                }
            }
        }
    }


    var saveConfig = PowerCompanyBean()

}
