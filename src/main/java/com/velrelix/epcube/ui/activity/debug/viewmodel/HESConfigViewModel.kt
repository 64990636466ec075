/*
 * Runs a hybrid-inverter debug screen that reads and writes the system time, emergency-stop flag,
 * battery pack count and PV voltages over Bluetooth. All of these values are kept in one
 * HESConfigEvent snapshot, saveData. getData sends read commands, and eventData handles each
 * reply: it copies values into saveData and chains the next step. A pack-count read triggers the
 * PV read, which emits the snapshot and closes the dialog. setData writes the values back, and the
 * write acknowledgements in eventData lead to either the PV write or updateToNetwork, which posts
 * two debug-config forms in order.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.isValid
import com.brilevik.base.ext.toDateString2
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup.ModelBean
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.utils.ble.userBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * 混合逆变器调试配置
 */
class HESConfigViewModel : ViewModel() {
    /**
     * Dialog and toast requests for the screen; setEvent is called with one event or with a pair
     * such as DismissDialog plus ShowToast.
     */
    private val _viewEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Created with no replay or buffer, so a snapshot emitted while no collector is subscribed is
     * lost, and emit suspends until current collectors take it.
     */
    private val _pvFlow = MutableSharedFlow<HESConfigEvent>()
    val pvFlow = _pvFlow.asSharedFlow()

    /**
     * Working copy of the device settings, replaced through copy() by user edits and Bluetooth
     * replies; it is the source for every write and upload.
     */
    var saveData = HESConfigEvent()

    //紧急停机开关
    val mEStop = mutableListOf(
        ModelBean(R.string.e_stop_enabled, 1),
        ModelBean(R.string.support_none, 0)
    )


    //电池包数量选项
    fun ressNumberList(isLite: Boolean? = false): MutableList<ModelBean> {
        // isLite defaults to false, and a null isLite also gets the 2–4 list because only true
        // matches.
        return if (BaseApplication.isEU || isLite == true) {
            mutableListOf(
                ModelBean(R.string.two, 2),
                ModelBean(R.string.three, 3),
                ModelBean(R.string.four, 4),
                ModelBean(R.string.five, 5),
                ModelBean(R.string.six, 6)
            )
        } else {
            mutableListOf(
                ModelBean(R.string.two, 2),
                ModelBean(R.string.three, 3),
                ModelBean(R.string.four, 4)
            )

        }


    }

    //设置时间
    fun setTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ) {
        // Stores the six fields in year, month, day, hour, minute, second order, the index order
        // that setData and updateToNetwork read back; the emit lets the screen redraw from the new
        // snapshot.
        viewModelScope.launch {
            val value = mutableListOf(year, month, day, hour, minute, second)
            saveData = saveData.copy(systemTime = value)
            _pvFlow.emit(saveData)
        }
    }

    /**
     * 获取数据
     */
    fun getData() {
        viewModelScope.launch {
            // With no connected device the user is asked to connect; otherwise the three reads are
            // queued and their replies are handled by eventData.
            if (null == BluetoothUtils.connectDevice) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                BluetoothUtils.instance.bleWrite(BleCommand.timeConfig)
                BluetoothUtils.instance.bleWrite(BleCommand.eStop)
                // The reply to this pack-count read starts the PV voltage read, and that reply
                // dismisses the dialog opened above.
                BluetoothUtils.instance.bleWrite(BleCommand.getRessNumberValue(1))
            }
        }
    }

    /**
     * 检查NTP
     */
    fun checkNTP() {
        viewModelScope.launch {
            if (null == BluetoothUtils.connectDevice) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                BluetoothUtils.instance.bleWrite(BleCommand.checkNtp)
            }
        }
    }

    /**
     * 设置数据
     */

    fun setData() {
        viewModelScope.launch {
            if (null == BluetoothUtils.connectDevice) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                // Leaves the coroutine so nothing is written without a connection.
                return@launch
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }

            LogUtil.d("setData--saveData:$saveData")

            // sdf keeps the device's default zone, so the GMT calendar only supplies the instant.
            // For example, "+0900" parses to 900 and gives zt 9, "+0530" gives 530 and then 5
            // because integer division drops the minutes, "-0500" gives -5, and unparseable text
            // gives 0.
            if (BaseApplication.isJP) {
                val time = System.currentTimeMillis().toDateString2()
                val sdf = SimpleDateFormat("Z")
                val tz = TimeZone.getTimeZone("GMT")
                val calendar = Calendar.getInstance(tz, Locale.getDefault())
                val zoneOffset = calendar.time
                val timeZone = sdf.format(zoneOffset).toIntOrNull() ?: 0
                val zt = timeZone / 100
                LogUtil.d("timezone---zt:$zt,time:$time")
                BluetoothUtils.instance.bleWrite(BleCommand.setTime(time, zt.toString()))
            }

            // Missing entries become 0, and the assembled text must pass isValid before anything
            // further is written.
            val systemTime = saveData.systemTime
            val y = systemTime.getOrElse(0) { 0 }
            val M = systemTime.getOrElse(1) { 0 }
            val d = systemTime.getOrElse(2) { 0 }
            val h = systemTime.getOrElse(3) { 0 }
            val m = systemTime.getOrElse(4) { 0 }
            val s = systemTime.getOrElse(5) { 0 }
            val systemTimeText = "$y-${M.toDoubleString()}-${d.toDoubleString()} ${h.toDoubleString()}:${m.toDoubleString()}:${s.toDoubleString()}"
            if (!systemTimeText.isValid()) {
                val message = BaseApplication.context.getString(R.string.time_correct)
                _viewEvent.setEvent(ViewEvent.ShowToast(message))
                _viewEvent.setEvent(ViewEvent.DismissDialog)
                // A failed check shows the time_correct toast, closes the dialog and stops before
                // any time, e-stop or pack write.
                return@launch
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }

            // A time list that passed the text check but has fewer than six entries skips the time
            // write, and the remaining writes still run.
            if (saveData.systemTime.size == 6) {
                BluetoothUtils.instance.bleWrite(BleCommand.setTimeConfig(saveData.systemTime))
            }

            BluetoothUtils.instance.bleWrite(BleCommand.setEStop(saveData.eStop))

            // EU devices skip the pack-count write and upload at once; elsewhere the SingleWrite
            // acknowledgement of this write continues the chain in eventData. updateToNetwork
            // launches its own coroutine, so this one does not wait for the upload.
            if (BaseApplication.isEU) {
                updateToNetwork()
            } else {
                BluetoothUtils.instance.bleWrite(BleCommand.setRessNumberValue(1, listOf(saveData.qtyHybridBattery)))
            }


        }
    }

    /**
     * 数据回来
     */
    fun eventData(data: RawModbusBean) {
        // The four address checks run one after another, and a failed reply in any of them closes
        // the dialog and shows the reply's errorMessage string.
        viewModelScope.launch {

            if (data.isCommand(BleAddress.OTHER_YEAR)) {
                if (data.isSuccess) {
                    when (data.isModel) {
                        CommandMode.Read -> {
                            //系统时间
                            val value = data.value
                            // Month and day default to 1 while the other fields default to 0, so a
                            // reply holding only [y] becomes [y, 1, 1, 0, 0, 0].
                            val y = value.getOrElse(0) { 0 }
                            val m = value.getOrElse(1) { 1 }
                            val d = value.getOrElse(2) { 1 }
                            val h = value.getOrElse(3) { 0 }
                            val min = value.getOrElse(4) { 0 }
                            val s = value.getOrElse(5) { 0 }
                            saveData = saveData.copy(
                                systemTime = listOf(y, m, d, h, min, s),
                            )
                        }

                        else -> {
                        }
                    }
                } else {
                    val message = BaseApplication.context.getString(data.errorMessage)
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(message))
                }
            }
            if (data.isCommand(BleAddress.E_STOP)) {
                if (data.isSuccess) {
                    when (data.isModel) {
                        CommandMode.Read -> {
                            //紧急停机功能
                            val value = data.value
                            var eStopValue = value.getOrElse(0) { 0 }
                            // Keeps the value within the two mEStop options, so a reply of 5 is
                            // stored as 0.
                            eStopValue = if (eStopValue in 0..1) eStopValue else 0

                            saveData = saveData.copy(
                                eStop = eStopValue
                            )
                        }

                        else -> {
                        }
                    }
                } else {
                    val message = BaseApplication.context.getString(data.errorMessage)
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(message))
                }
            }


            //混合逆变器 PACK 数量
            if (data.isCommand(BleAddress.RESS_PACK_NUMBER1)) {
                if (data.isSuccess) {
                    when (data.isModel) {
                        CommandMode.Read -> {
                            // An empty reply counts as 2. JP accepts 2..4 and other regions accept
                            // 2..6, and anything outside the range is stored as 2: 7 becomes 2
                            // everywhere, and 5 becomes 2 on JP.
                            val item = data.value.firstOrNull() ?: 2
                            val mItem = item
                            LogUtil.d("RESS_PACK_NUMBER1--item:$mItem")
                            val c = if (BaseApplication.isJP) {
                                2..4
                            } else {
                                2..6
                            }

                            val qtyHybridBattery = if (mItem in c) {
                                mItem
                            } else {
                                2
                            }
                            saveData = saveData.copy(
                                qtyHybridBattery = qtyHybridBattery,
                            )


                            // Chains the PV voltage read, so the pack count is in saveData before
                            // the PV reply emits the snapshot.
                            BluetoothUtils.instance.bleWrite(BleCommand.getHybridPvVoltage(1))
                        }


                        // Acknowledges the pack-count write. NA devices then write the PV
                        // voltages, and that BatchWrite acknowledgement uploads; other regions
                        // upload now.
                        CommandMode.SingleWrite -> {
                            if (BaseApplication.isNA) {
                                BluetoothUtils.instance.bleWrite(BleCommand.setHybridPvVoltage(1, saveData.hybridVoltage))
                            } else {
                                updateToNetwork()
                            }
                        }

                        // An Unknown mode is shown as an error even though isSuccess was true.
                        CommandMode.Unknown -> {
                            val message = BaseApplication.context.getString(data.errorMessage)
                            _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(message))
                        }

                        else -> {
                        }
                    }
                } else {
                    val message = BaseApplication.context.getString(data.errorMessage)
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(message))
                }
            }

            //混合逆变器 PV 电压
            if (data.isCommand(BleAddress.INVERTER_PV1)) {
                if (data.isSuccess) {
                    when (data.isModel) {
                        CommandMode.Read -> {
                            // Expects at least four values and keeps the first four; a shorter
                            // reply makes slice throw.
                            val pvItem = data.value.slice(0..3)
                            LogUtil.d("INVERTER_PV1--pvItem:$pvItem")
                            saveData = saveData.copy(
                                hybridVoltage = pvItem
                            )
                            _pvFlow.emit(saveData)
                            // End of the read chain begun in getData.
                            _viewEvent.setEvent(ViewEvent.DismissDialog)
                        }

                        // The PV write acknowledgement is the last Bluetooth step of the NA save
                        // path before the upload.
                        CommandMode.BatchWrite -> {
                            updateToNetwork()
                        }

                        else -> {
                        }
                    }
                } else {
                    val message = BaseApplication.context.getString(data.errorMessage)
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(message))
                }
            }

        }
    }

    /*
        上传网络
    */
    fun updateToNetwork() {
        // collect() runs the cold flow, whose body makes two posts in sequence; the second is sent
        // only when the first succeeds.
        viewModelScope.launch {
            flow<Int> {
                // Without a user bean the forms are sent with an empty devId.
                val defDevId = userBean?.defDevId ?: ""
                val systemTime = saveData.systemTime


                val y = systemTime.getOrElse(0) { 0 }
                val m = systemTime.getOrElse(1) { 0 }
                val d = systemTime.getOrElse(2) { 0 }
                val h = systemTime.getOrElse(3) { 0 }
                val min = systemTime.getOrElse(4) { 0 }
                val s = systemTime.getOrElse(5) { 0 }

                val systemTimeText =
                    "$y-${m.toDoubleString()}-${d.toDoubleString()} ${h.toDoubleString()}:${min.toDoubleString()}:${s.toDoubleString()}"
                val timeParams = hashMapOf<String, Any>()
                timeParams["devId"] = defDevId
                // Form "2" carries the time text and the e-stop flag; form "3" below carries the
                // battery count and, on NA, the voltages.
                timeParams["formType"] = "2"
                timeParams["systemTime"] = systemTimeText
                // The time text is built the same way as in setData, but it is not revalidated
                // here.
                timeParams["estop"] = saveData.eStop

                LogUtil.d("updateToNetwork--:$timeParams")
                val timeResult = Api.api().saveDebugConfig(timeParams.toRequestBody())
                // Either a success flag or a positive data count counts as success. data.toInt()
                // runs only when isSuccess is false, and anything it throws goes to the catch below.
                if (timeResult.isSuccess || (timeResult.data.toInt() > 0)) {
                    val hybridParams = hashMapOf<String, Any>()
                    hybridParams["devId"] = defDevId
                    hybridParams["formType"] = "3"
                    hybridParams["qtyOfHybrid1Battery"] = saveData.qtyHybridBattery
                    // One key is added per stored voltage, so four read values produce
                    // hybrid1PV1Voltage through hybrid1PV4Voltage.
                    if (BaseApplication.isNA) {
                        saveData.hybridVoltage.forEachIndexed { index, value ->
                            hybridParams["hybrid1PV${index + 1}Voltage"] = value
                        }
                    }

                    LogUtil.d("updateToNetwork--:$hybridParams")
                    val hybridResult = Api.api().saveDebugConfig(hybridParams.toRequestBody())

                    // Uses the same success rule as the first response.
                    if (hybridResult.isSuccess || (hybridResult.data.toInt() > 0)) {
                        val message = BaseApplication.context.getString(R.string.request_success)
                        _viewEvent.setEvent(
                            ViewEvent.ShowToast(message, true)
                        )
                    } else {
                        // A null server message produces a toast with empty text.
                        _viewEvent.setEvent(ViewEvent.ShowToast(hybridResult.message ?: ""))
                    }

                } else {
                    _viewEvent.setEvent(ViewEvent.ShowToast(timeResult.message ?: ""))
                }
            }.catch {
                // Any exception thrown in the flow body, including from the requests or toInt, is
                // turned by call into a pair, and its second element is shown as the toast text.
                val error = call(it)
                val toastEvent = ViewEvent.ShowToast(error.second)
                _viewEvent.setEvent(toastEvent)
            }.onCompletion {
                // Runs after success, a server error or a caught exception, so every upload path
                // closes the progress dialog.
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }
}
