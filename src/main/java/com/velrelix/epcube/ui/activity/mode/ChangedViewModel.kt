/*
 * Holds the state of a work-mode settings screen and sends mode reads and writes either over
 * Bluetooth or over the network. localData is the working copy: changedMode and setMode publish it
 * on modeStateFlow. setAllData records saveConfig and then chooses a transport from the user type,
 * the isNA flag and whether BluetoothUtils.connectDevice is set. A Bluetooth write is an ordered
 * series of BleCommand frames that depends on workStatus. Replies come back as RawModbusBean
 * through eventData, and dialog prompts go out on viewEvent.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.velrelix.epcube.ui.activity.mode.setModeData as sendModeData

class ChangedViewModel : ViewModel() {
    /**
     * 保存时的数据
     */
    var saveConfig: ModeStateBean? = null
    /**
     * 当前网络状态下的设备id
     */
    var devId: String = ""

    /**
     * viewEvent is typed as a SharedFlow of List<ViewEvent>, so collectors receive events in lists
     * rather than one at a time.
     */
    internal val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()


    /**
     * Replaced through copy rather than changed in place, so each emission on modeStateFlow is a
     * separate instance.
     */
    var localData: ModeStateBean = ModeStateBean()

    /**
     * With default arguments there is no replay, so a state emitted before the UI subscribes is
     * not delivered to it.
     */
    internal val _modeStateFlow = MutableSharedFlow<ModeStateBean>()
    val modeStateFlow: SharedFlow<ModeStateBean> = _modeStateFlow.asSharedFlow()

    internal val _clearFlow = MutableSharedFlow<Boolean>()
    val clearFlow: SharedFlow<Boolean> = _clearFlow.asSharedFlow()

    /**
     * 主动切换工作模式
     */
    fun changedMode(mode: Int) {
        viewModelScope.launch {
            // For example, changedMode(3) sets workStatus to "3", which setBleData sends through
            // its backup-mode branch.
            localData = localData.copy(workStatus = mode.toString())
            _modeStateFlow.emit(localData)
        }
    }

    /**
     * Re-emits localData without changes, for a collector that missed the last emission.
     */
    fun setMode() {
        viewModelScope.launch {
            _modeStateFlow.emit(localData)
        }
    }

    /**
     * 获取当前设备工作模式(网络)
     */
    fun getModeData(devId: String) {
        // The devId parameter shadows the property. ModeDataLoader is invoked with the launched
        // scope, so its work is cancelled when the ViewModel is cleared.
        viewModelScope.launch { ModeDataLoader(devId, this@ChangedViewModel)(this) }
    }

    /**
     * 设置工作模式(网络)
     */
    fun setModeData(modeStateBean: ModeStateBean) {
        LogUtil.d("setModeData--peaktime:$modeStateBean")
        // sendModeData is the package-level setModeData imported under an alias, so this call does
        // not recurse into this method.
        viewModelScope.launch { sendModeData(modeStateBean) }
    }

    /**
     * 获取当前设备工作模式
     */
    fun getDeviceMode() {
        viewModelScope.launch {
            // A null connectDevice means there is no Bluetooth link, so the network path is used
            // with the stored devId.
            if (BluetoothUtils.connectDevice == null) {
                getModeData(devId)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                // The reply is not awaited here. It arrives later as a RawModbusBean through
                // eventData.
                BluetoothUtils.instance.bleWrite(BleCommand.getDeviceMode())
            }
        }
    }

    /**
     * 通过工作模式设置对应数据
     */
    fun setAllData(modeStateBean: ModeStateBean) {
        viewModelScope.launch {
            // Stored before any transport is chosen, so it holds the last requested configuration
            // whatever happens to the send.
            saveConfig = modeStateBean
            LogUtil.json(GsonUtils.toJson(modeStateBean))

            // Only normal users or isNA may use the network. Everyone else always goes through
            // setBleData, which asks for a connection if no device is linked.
            if (userTypeIsNormal() || BaseApplication.isNA()) {
                if (BluetoothUtils.connectDevice == null) {
                    setModeData(modeStateBean)
                } else {
                    setBleData(modeStateBean)
                }
            } else {
                setBleData(modeStateBean)
            }
        }
    }

    /**
     * 通过蓝牙发送工作模式
     */
    private fun setBleData(modeStateBean: ModeStateBean) {
        viewModelScope.launch {
            when {
                // With no link nothing is written, and the user is asked to connect.
                BluetoothUtils.connectDevice == null -> _viewEvent.setEvent(ViewEvent.ShowBleDialog)

                else -> {
                    _viewEvent.setEvent(ViewEvent.ShowDialog)

                    BluetoothUtils.instance.run {
                        // Missing or non-numeric values fall back to defaults: weather watch 0 and
                        // mode 1.
                        bleWrite(BleCommand.setWeatherWatch(modeStateBean.weatherWatch?.toIntOrNull() ?: 0))
                        bleWrite(BleCommand.setDeviceMode(modeStateBean.workStatus?.toIntOrNull() ?: 1))
                        // The reserve SOC frame for the mode follows the mode frame. A null or
                        // unknown workStatus is handled like mode "1".
                        when (modeStateBean.workStatus) {
                            "1" -> {
                                bleWrite(BleCommand.setSelfConsumption(modeStateBean.selfConsumptioinReserveSoc?.toIntOrNull() ?: 0))
                                if (BaseApplication.isNA()) {
                                    // The EV charger SOC is written after every branch, but only
                                    // when isNA.
                                    bleWrite(BleCommand.setEvChargerSoc(modeStateBean.evChargerReserveSoc ?: 0))
                                }
                            }
                            "2" -> {
                                // This frame carries the grid-charging flag and the number of
                                // off-peak windows, which is 1 when the list is null.
                                bleWrite(BleCommand.setAllowAndCount(listOf(modeStateBean.allowChargingXiaGrid?.toIntOrNull() ?: 0, modeStateBean.offPeakTimeList?.size ?: 1)))
                                val peakList = mutableListOf<Int>()
                                // Each window is split on "_" and then on ":". For example,
                                // "22:00_06:30" adds 22, 0, 6, 30. A part that does not split into
                                // exactly two pieces adds nothing.
                                modeStateBean.offPeakTimeList?.forEach { item ->
                                    item.split("_").forEach {
                                        val time = it.split(":")
                                        if (time.size == 2) {
                                            peakList.add(time[0].toIntOrNull() ?: 0)
                                            peakList.add(time[1].toIntOrNull() ?: 0)
                                        }
                                    }
                                }
                                // The time frames go before setConfigTimeOk and the state query,
                                // so the times are written before that frame is sent.
                                setPickTime(peakList)
                                bleWrite(BleCommand.setConfigTimeOk())
                                bleWrite(BleCommand.getConfigTimeState())
                                if (BaseApplication.isNA()) {
                                    bleWrite(BleCommand.setEvChargerSoc(modeStateBean.evChargerReserveSoc ?: 0))
                                }
                            }
                            "3" -> {
                                bleWrite(BleCommand.setBackUpMode(modeStateBean.backupPowerReserveSoc?.toIntOrNull() ?: 0))
                                if (BaseApplication.isNA()) {
                                    bleWrite(BleCommand.setEvChargerSoc(modeStateBean.evChargerReserveSoc ?: 0))
                                }
                            }
                            else -> {
                                bleWrite(BleCommand.setSelfConsumption(modeStateBean.selfConsumptioinReserveSoc?.toIntOrNull() ?: 0))
                                if (BaseApplication.isNA()) {
                                    bleWrite(BleCommand.setEvChargerSoc(modeStateBean.evChargerReserveSoc ?: 0))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun clearPeakTime() {
        viewModelScope.launch {
            // This uses the same transport rule as setAllData.
            if (userTypeIsNormal() || BaseApplication.isNA()) {
                if (BluetoothUtils.connectDevice == null) {
                    clearPeakTimeNet()
                } else if (BluetoothUtils.connectDevice != null) {
                    _viewEvent.setEvent(ViewEvent.ShowDialog)
                    BluetoothUtils.instance.bleWrite(BleCommand.clearPeakTime())
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                    BluetoothUtils.instance.bleWrite(BleCommand.clearPeakTime())
                }
            } else {
                // Other users use Bluetooth only. With no link they see the connect prompt, and
                // the clear frame is still written.
                if (BluetoothUtils.connectDevice != null) {
                    _viewEvent.setEvent(ViewEvent.ShowDialog)
                    BluetoothUtils.instance.bleWrite(BleCommand.clearPeakTime())
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                    BluetoothUtils.instance.bleWrite(BleCommand.clearPeakTime())
                }
            }
        }
    }

    internal fun clearPeakTimeNet() {
        viewModelScope.launch {
            // onStart shows the dialog before the collector body runs, and catch routes exceptions
            // to the error handler. onCompletion dismisses the dialog, and collect() starts the
            // whole chain.
            flow { clearPeakTimeNetCollector(this) }.onStart { clearPeakTimeNetShowDialog(this) }.catch { clearPeakTimeNetError(this, it) }
                    .onCompletion { clearPeakTimeNetDismissDialog(this, it) }.collect()
        }
    }

    /**
     * Takes a flat list of hour/minute values, four per window (start hour, start minute, end
     * hour, end minute), for up to three windows. For example, 8 values send windows 1 and 2.
     * Values past 12, or a trailing group of fewer than four, are not sent.
     */
    fun setPickTime(int: List<Int>) {
        val size = int.size
        if (size >= 4) {
            BluetoothUtils.instance.bleWrite(BleCommand.setStartTime1(int.subList(0, 4)))
        }
        if (size >= 8) {
            BluetoothUtils.instance.bleWrite(BleCommand.setStartTime2(int.subList(4, 8)))
        }

        if (size >= 12) {
            BluetoothUtils.instance.bleWrite(BleCommand.setStartTime3(int.subList(8, 12)))
        }
    }


    /**
     * 处理事件总线的数据
     */
    fun eventData(data: RawModbusBean) {
        // Each incoming frame is handled in its own coroutine by EventDataHandler, which is given
        // this ViewModel.
        viewModelScope.launch { EventDataHandler(data, this@ChangedViewModel).handle() }
    }
}
