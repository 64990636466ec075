/*
 * Reads and writes grid protection settings on a connected device over Bluetooth and keeps them in
 * step with the backend. getData asks the device for the grid config. setData stores the values in
 * saveConfig and first reads the device state. Device replies are passed into eventData by the
 * caller. On a state read, eventData either raises showDialog or writes the stored values in four
 * register blocks. A config read is sent out on resultFlow, and a config write acknowledgement
 * triggers updateToNetwork, which posts saveConfig. getDebugConfig fetches the backend copy into
 * getConfigFlow.
 */
package com.velrelix.epcube.ui.activity.debug.grid.jp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.int2ByteArray2
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.GridConfigBean
import com.velrelix.epcube.data.netbean.WeatherBean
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
import com.velrelix.epcube.utils.ble.userBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Holds no Bluetooth listener of its own, so the screen must forward every RawModbusBean reply to
 * eventData for any of the flows below to fire.
 */
class JPDebugGridSetViewModel : ViewModel() {
    /**
     * Null until the first setData. While null, the write branch in eventData does nothing and
     * updateToNetwork sends 0 for every setting.
     */
    var saveConfig:GridSetEvent? = null
    //电网频率
    val mGridFrequency: MutableList<ModeSelectPopup.ModelBean> = mutableListOf(
        ModeSelectPopup.ModelBean(R.string.grid_frequency_50, 50_00),
        ModeSelectPopup.ModelBean(R.string.grid_frequency_60, 60_00),
    )
    //页面事件
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()
    //保存电网组件结果
    private val _resultFlow = MutableSharedFlow<GridSetEvent>()
    /**
     * A plain MutableSharedFlow with no replay, so a value emitted while nothing collects is lost.
     * The screen must be collecting before getData is called.
     */
    val resultFlow = _resultFlow.asSharedFlow()
    /**
     * Emits true when the device reports command mode 4, so the screen can show its own dialog
     * instead of the settings being written.
     */
    private val _showDialog = MutableSharedFlow<Boolean>()
    val showDialog = _showDialog.asSharedFlow()
    //获取后台保存的数据
    private val _getConfigFlow = MutableSharedFlow<GridConfigBean>()
    /**
     * Like resultFlow, this keeps no replay and only reaches collectors that are already active.
     */
    val getConfigFlow = _getConfigFlow.asSharedFlow()
    /**
     * 调度蓝牙获取数据
     */
    fun getData(){
        viewModelScope.launch {
            // With no connected device, only the Bluetooth dialog is shown and nothing is written.
            if(BluetoothUtils.connectDevice == null) {
                setEvent(_viewEvent, ViewEvent.ShowBleDialog)
            }
            else {
                setEvent(_viewEvent, ViewEvent.ShowDialog)
                // The reply comes back later through eventData, which reads it and dismisses the
                // loading dialog.
                BluetoothUtils.getInstance().bleWrite(BleCommand.JPGridConfig)
            }
        }
    }
    /**
     * 保存电网组件
     */
    fun setData(list: GridSetEvent) {

        viewModelScope.launch {
            if(BluetoothUtils.connectDevice == null) {
                setEvent(_viewEvent, ViewEvent.ShowBleDialog)
                return@launch
            }
            setEvent(_viewEvent, ViewEvent.ShowDialog)
            // Must be stored before the state query is sent, because the state reply in eventData
            // reads saveConfig to decide what to write.
            saveConfig = list
            LogUtil.d("setData--saveConfig:${saveConfig}")
            // Only the device state is requested here. The settings themselves are written from
            // eventData once that reply shows the device is not in mode 4.
            BluetoothUtils.getInstance().bleWrite(BleCommand.deviceStateAndCurrentMode)
        }
    }

    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            if (data.isCommand(BleAddress.HOME_DEVICE_STATE) && data.isSuccess()) {
                if (data.isModel() == CommandMode.Read) {
                    val value = data.value
                    // A missing first value falls back to 1, which is not 4, so the write goes
                    // ahead.
                    val cmdMode = value.getOrNull(0)?.toInt() ?: 1
                    val hmiMode = value.getOrNull(1)?.toInt() ?: -1
                    if (cmdMode == 0x0004) {
                        setEvent(_viewEvent, ViewEvent.DismissDialog)
                        _showDialog.emit(true)
                    } else {
                        saveConfig?.run {
                            // Register blocks are contiguous. 0x7142 holds five values, ending at
                            // 0x7146. 0x7147 holds four, ending at 0x714A, and 0x714B holds two.
                            // Address 0x7141 is left untouched, which matches index 1 being
                            // skipped when the config is read.
                            BluetoothUtils.getInstance().bleWrite(
                                BleCommand.customCommand(int2ByteArray2(0x7140), listOf(timer))
                            )
                            BluetoothUtils.getInstance().bleWrite(
                                BleCommand.customCommand(int2ByteArray2(0x7142), listOf( ovr, uvr, ovrdly, uvrdly, gridFrequency))
                            )
                            BluetoothUtils.getInstance().bleWrite(
                                BleCommand.customCommand(int2ByteArray2(0x7147), listOf(ofr50, ufr50, ofr60, ufr60))
                            )
                            BluetoothUtils.getInstance().bleWrite(
                                BleCommand.customCommand(int2ByteArray2(0x714B), listOf(ofrdly,ufrdly))
                            )
                        }
                    }
                }
            } else if (data.isCommand(BleAddress.HOME_DEVICE_STATE) && !data.isSuccess()) {
                // errorMessage is a string resource id, resolved here through the application
                // context.
                val errorMsg = BaseApplication.context.getString(data.errorMessage)
                setEvent(_viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(errorMsg))
            }

            // Checked separately from the state branch above, so each reply goes through both
            // tests.
            if (data.isCommand(BleAddress.JP_GRID_CONFIG)) {
                if (data.isSuccess()) {
                    val cmd = data.isModel()
                   if (cmd == CommandMode.Read) {
                        val value = data.value
                        // Any index missing from a short reply becomes 0. Index 1 is never read.
                        val timer = value.getOrNull(0)?.toInt() ?: 0
                        val ovr = value.getOrNull(2)?.toInt() ?: 0
                        val uvr = value.getOrNull(3)?.toInt() ?: 0
                        val ovrdly = value.getOrNull(4)?.toInt() ?: 0
                        val uvrdly = value.getOrNull(5)?.toInt() ?: 0
                        val gridFrequency = value.getOrNull(6)?.toInt() ?: 0
                        val ofr50 = value.getOrNull(7)?.toInt() ?: 0
                        val ufr50 = value.getOrNull(8)?.toInt() ?: 0
                        val ofr60 = value.getOrNull(9)?.toInt() ?: 0
                        val ufr60 = value.getOrNull(10)?.toInt() ?: 0
                        val ofrdly = value.getOrNull(11)?.toInt() ?: 0
                        val ufrdly = value.getOrNull(12)?.toInt() ?: 0
                        // The arguments are positional and in a different order from the read
                        // order above. Reordering GridSetEvent's parameters would silently swap
                        // values.
                        val event = GridSetEvent(
                            gridFrequency, ovr, ovrdly, uvr, uvrdly, ofr50, ofr60, ofrdly, ufr50, ufr60, ufrdly, timer,
                        )
                        _resultFlow.emit(event)
                        setEvent(_viewEvent, ViewEvent.DismissDialog)
                    } else if (cmd == CommandMode.SingleWrite) {
                        // The loading dialog shown by setData stays up until updateToNetwork
                        // finishes and its onCompletion dismisses it.
                        updateToNetwork()
                    }
                }else {
                    val errorMsg = BaseApplication.context.getString(data.errorMessage)
                    setEvent(_viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(errorMsg))
                }
            }
        }
    }

    /**
     * 设置数据到后台
     */
    fun updateToNetwork() {
        viewModelScope.launch {
            flow<Int> {
                // With no logged-in user, the request is still sent with an empty devId.
                val devId = userBean?.defDevId ?: ""
                val map = hashMapOf<String, Any>().apply {
                    put("devId", devId)
                    put("formType", "6")
                    put("pcsGridFrequency", saveConfig?.gridFrequency ?: 0)
                    put("ovr", saveConfig?.ovr ?: 0)
                    put("ovrdly", saveConfig?.ovrdly ?: 0)
                    put("uvr", saveConfig?.uvr ?: 0)
                    put("uvrdly", saveConfig?.uvrdly ?: 0)
                    put("ofr50", saveConfig?.ofr50 ?: 0)
                    put("ofr60", saveConfig?.ofr60 ?: 0)
                    put("ofrdly", saveConfig?.ofrdly ?: 0)
                    put("ufr50", saveConfig?.ufr50 ?: 0)
                    put("ufr60", saveConfig?.ufr60 ?: 0)
                    put("ufrdly", saveConfig?.ufrdly ?: 0)
                    put("timer", saveConfig?.timer ?: 0)
                }
                LogUtil.d("updateToNetwork--:$map")
                val result = Api.api().saveDebugConfig(toRequestBody(map))
                // A reply counts as success either by its own flag or when data is above 0. Either
                // way, the success toast is shown.
                if (result.isSuccess() || (result.data > 0)) {
                    val stringSuccess = BaseApplication.context.getString(R.string.request_success)
                    setEvent(_viewEvent, ViewEvent.ShowToast(stringSuccess))
                }else {
                    setEvent(_viewEvent, ViewEvent.ShowToast(message = result.message?:""))
                }
            }
                .catch {
                    // The thrown error is turned into a pair, and its second part is shown as the
                    // toast text.
                    val pair = call(this, it )
                    setEvent(_viewEvent, ViewEvent.ShowToast(pair.second))
                }
                .onCompletion {
                    // onCompletion runs after both normal completion and an error, so the dialog
                    // is dismissed on both paths.
                    setEvent(_viewEvent, ViewEvent.DismissDialog)
                }
                .collect()
        }
    }


    /**
     * api 获取数据
     */
    fun getDebugConfig(){
        viewModelScope.launch {
            flow<WeatherBean> {
                val devId = userBean?.defDevId ?: ""
                val result = Api.api().getDebugConfig(devId)
                if (result.isSuccess()) {
                    // Only a successful result reaches getConfigFlow. A failure shows the server
                    // message instead, or an empty toast when there is none.
                    _getConfigFlow.emit(result.data)
                }else {
                    setEvent(_viewEvent, ViewEvent.ShowToast(message = result.message?:""))
                }
            }
                .onStart {
                    setEvent(_viewEvent, ViewEvent.ShowDialog)
                }
                .catch {
                    val pair = call(this, it )
                    // The dialog is dismissed here and again in onCompletion, so an error path
                    // sends DismissDialog twice.
                    setEvent(_viewEvent, ViewEvent.DismissDialog,ViewEvent.ShowToast(pair.second))
                }
                .onCompletion {
                    setEvent(_viewEvent, ViewEvent.DismissDialog)
                }
                .collect()
        }
    }


}
