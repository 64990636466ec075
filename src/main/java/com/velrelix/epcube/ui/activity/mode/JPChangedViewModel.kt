/*
 * Loads and saves a device's working mode, using either a request through the mode data jobs or
 * direct Bluetooth writes. The path depends on whether a Bluetooth device is connected and on the
 * user type. Mode picks on screen live in localData and are pushed out through modeStateFlow,
 * while dialog requests go out on viewEvent. Saving starts at setAllData, which records the bean
 * in saveConfig and then calls setModeData or setBleData. Incoming Bluetooth data is passed to
 * eventData, which runs the imported eventData function (aliased eventDataJob) in the view model
 * scope.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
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
import kotlinx.coroutines.launch
import com.velrelix.epcube.ui.activity.mode.eventData as eventDataJob

/**
 *  des : 刷选模式
 */
class JPChangedViewModel : ViewModel() {

    /**
     * Last bean passed to setAllData, stored before any branch is taken.
     */
    var saveConfig: ModeStateBean? = null

    /**
     * Used by getDeviceMode when no Bluetooth device is connected; stays empty until a caller
     * assigns it.
     */
    var devId: String = ""

    internal val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Working copy of the screen state; changedMode replaces it with a copy rather than changing
     * it in place.
     */
    var localData = ModeStateBean()


    /**
     * No replay is set, so values emitted while nothing collects are dropped.
     */
    internal val _modeStateFlow = MutableSharedFlow<ModeStateBean>()
    val modeStateFlow = _modeStateFlow.asSharedFlow()

    fun changedMode(mode: Int) {
        viewModelScope.launch {
            // The mode is stored as text, e.g. 2 becomes "2", matching the string cases that
            // setBleData checks.
            localData = localData.copy(workStatus = mode.toString())
            _modeStateFlow.emit(localData)
        }
    }


    fun setMode() {
        viewModelScope.launch {
            _modeStateFlow.emit(localData)
        }
    }

    /**
     * 获取模式属性
     */
    fun getModeData(devId: String) {
        viewModelScope.launch {
            // Invokes GetModeDataJob as a function, passing this view model, inside the launched
            // coroutine.
            GetModeDataJob(devId, this@JPChangedViewModel)()
        }
    }

    /**
     * 保存模式属性
     */
    fun setModeData(modeStateBean: ModeStateBean) {
        LogUtil.d("setModeData--json:" + GsonUtils.toJson(modeStateBean))
        viewModelScope.launch {
            SetModeDataSend(modeStateBean, this@JPChangedViewModel)()
        }
    }

    /**
     * //从蓝牙中去获取当前模式
     */
    fun getDeviceMode() {
        viewModelScope.launch {
            // With no connection it falls back to getModeData with the stored devId; otherwise it
            // shows the dialog and writes the mode query command.
            if (BluetoothUtils.connectDevice == null) {
                getModeData(devId)
            } else {
                setEvent(_viewEvent, ViewEvent.ShowDialog)
                BluetoothUtils.getInstance().bleWrite(BleCommand.getDeviceMode())
            }
        }
    }

    fun setAllData(modeStateBean: ModeStateBean) {
        viewModelScope.launch {
            saveConfig = modeStateBean
            LogUtil.json(GsonUtils.toJson(modeStateBean))
            // Non-normal users always take the Bluetooth path, and with no device connected
            // setBleData only emits ShowBleDialog. Normal users use setModeData only when
            // disconnected.
            if (!userTypeIsNormal()) {
                setBleData(modeStateBean)
            } else {
                if (BluetoothUtils.connectDevice == null) {
                    setModeData(modeStateBean)
                } else {
                    setBleData(modeStateBean)
                }
            }
        }
    }

    /**
     * 下发蓝牙数据
     */
    private fun setBleData(modeStateBean: ModeStateBean) {
        LogUtil.d("setBleData--modeStateBean:${modeStateBean}")
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null)
                setEvent(_viewEvent, ViewEvent.ShowBleDialog)
            else {
                setEvent(_viewEvent, ViewEvent.ShowDialog)

                val atService = BluetoothUtils.getInstance()
                //这边数据时字符串 转成int
                atService.bleWrite(BleCommand.setWeatherWatch(modeStateBean.weatherWatch?.toIntOrNull() ?: 0))
                //下发工作模式
                val tmpStatus = modeStateBean.workStatus?.toIntOrNull() ?: 1
                // A null or non-numeric workStatus sends mode 1.
                atService.bleWrite(BleCommand.setDeviceMode(tmpStatus))
                when (modeStateBean.workStatus) {
                    "1" ->
                        atService.bleWrite(
                            BleCommand.setSelfConsumption(
                                modeStateBean.selfConsumptioinReserveSoc?.toIntOrNull() ?: 0
                            )
                        )

                    "2", "5" -> {
                        // Modes "2" and "5" share the time period handling below. "2" sends a
                        // discharge and charging SOC pair, and "5" sends a single selling
                        // discharge SOC.
                        if (modeStateBean.workStatus == "2") {
                            atService.bleWrite(
                                BleCommand.setIntelligenceDischarge(
                                    listOf(
                                        modeStateBean.intelligentModeDischargeSoc ?: 0,
                                        modeStateBean.intelligentModeChargingSoc ?: 0
                                    )
                                )
                            )
                        } else {
                            atService.bleWrite(
                                BleCommand.setFitDischarge(
                                    modeStateBean.sellingModeDischargeSoc ?: 0
                                )
                            )
                        }
                        val tmpList = ArrayList<Int>()
                        // Each entry is split on "_" and then ":", e.g. "22:00_06:30" gives [22,
                        // 0, 6, 30]. Pieces without exactly one ":" are skipped, and non-numeric
                        // parts become 0.
                        modeStateBean.offPeakTimeList?.forEach { it ->
                            val timeList = it.split("_")
                            timeList.forEach { time ->
                                time.split(":").let { timeBeans ->
                                    if (timeBeans.size == 2) {
                                        tmpList.add(timeBeans[0].toIntOrNull() ?: 0)
                                        tmpList.add(timeBeans[1].toIntOrNull() ?: 0)
                                    }
                                }

                            }
                        }
                        // Only the first four numbers are used, so only the first period is
                        // written.
                        setPickTime(tmpList) //下发时间段
                        // The confirm command and the state query are written after the time
                        // write.
                        atService.bleWrite(BleCommand.setConfigTimeOk())
                        atService.bleWrite(BleCommand.getConfigTimeState())
                    }
                }
            }
        }
    }

    /**
     *设置时间
     * startTime1Hour1 starttime1min 1 stoptime1hour2 stoptime1min2
     */
    fun setPickTime(int: List<Int>) {
        // With fewer than four values, such as from an empty offPeakTimeList, nothing is written.
        if (int.size >= 4) {
            BluetoothUtils.getInstance()
                .bleWrite(BleCommand.setStartTime1(int.subList(0, 4)))
        }
    }

    /**
     * 处理蓝牙事件
     */
    fun eventData(data: RawModbusBean) {
        // Each event gets its own coroutine, so several events can be handled at once.
        viewModelScope.launch {
            eventDataJob(data)
        }
    }

}
