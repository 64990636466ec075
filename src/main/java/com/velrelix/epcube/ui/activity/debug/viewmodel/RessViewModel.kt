/*
 * Reads and writes a device's energy configuration over Bluetooth for a debug screen, then uploads
 * the saved values to a server. getRessNumber sends a batch of read commands, and the replies come
 * back through eventData. eventData merges each reply into localData and emits snapshots through
 * ressEvent. setValue checks a RessDataEvent, keeps it in saveConfig and writes it as a series of
 * commands that ends with the RESS number. The acknowledgment of that last write makes eventData
 * call updateToNetwork, which posts saveConfig, while dialogs and toasts reach the UI through
 * viewEvent.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.isValid
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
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
import com.velrelix.epcube.utils.ble.getInstallStepBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class RessViewModel : ViewModel() {

    /**
     * Carries one-off UI commands. Every failure branch below sends DismissDialog together with a
     * toast, so a progress dialog opened by getRessNumber or setValue is closed again.
     */
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    //mode list
    val mPvState = mutableListOf(
        ModelBean(R.string.photovoltaic_inverter_1, 1),//PV inverter protocol 1
        ModelBean(R.string.photovoltaic_inverter_2, 2),//PV inverter protocol 2
        ModelBean(R.string.support_none, 0), //None
    )
    /**
     * Option lists for the selection pop-ups pair a label resource with the integer sent to the
     * device, and that integer does not follow list position. Here value 2 is the second entry,
     * value 3 the third and None (0) the last. The four values match the 0..3 range eventData
     * accepts for generator status.
     */
    val mGeState = mutableListOf(
        ModelBean(R.string.diesel_engine_1, 1),
        ModelBean(R.string.photovoltaic_inverter_2, 2),//PV inverter protocol 2
        ModelBean(R.string.photovoltaic_inverter_1, 3),//PV inverter protocol 1
        ModelBean(R.string.support_none, 0), //None
    )
    val mGeOpModel = mutableListOf(
        ModelBean(R.string.mode_selection_1, 1),
        ModelBean(R.string.mode_selection_2, 2),
    )
    val mEStop = mutableListOf(
        ModelBean(R.string.e_stop_enabled, 1),//E-Stop - Enable
        ModelBean(R.string.support_none, 0),//None
    )
    val mPvEvBrand = mutableListOf(
        ModelBean(R.string.text_6, 1),
        ModelBean(R.string.text_7, 2),
    )
    val mModel1 = mutableListOf(
        ModelBean(R.string.text_8, 1)
    )
    val mModel2 = mutableListOf(
        ModelBean(R.string.text_9, 1),
        ModelBean(R.string.text_10, 2),
    )
    /**
     * Values 1 to 6 are the same range eventData accepts when it reads the RESS number; any other
     * value read falls back to 1.
     */
    val ressNumberList = mutableListOf(
        ModelBean(R.string.one, 1),
        ModelBean(R.string.two, 2),
        ModelBean(R.string.three, 3),
        ModelBean(R.string.four, 4),
        ModelBean(R.string.five, 5),
        ModelBean(R.string.six, 6),
    )

    /**
     * Gathers values from successive read replies. Each reply replaces only its own fields via
     * copy, so a snapshot emitted after a rate or RESS number reply also holds the time, e-stop
     * and status fields read earlier in the same batch.
     */
    private var localData = RessDataEvent()
    /**
     * Built with no replay, so a collector that subscribes after an emission does not receive that
     * snapshot.
     */
    private val _ressEvent = MutableSharedFlow<RessDataEvent>()
    val ressEvent = _ressEvent.asSharedFlow()
    /**
     * The base for setTime, which replaces only the time field and keeps every other field as this
     * property holds it.
     */
    var data = RessDataEvent()

    /**
     * The configuration last passed to setValue with a connected device, and the source of every
     * field updateToNetwork posts. It is stored before validation, so input that is then rejected
     * still replaces it.
     */
    var saveConfig:RessDataEvent? = null
    /**
     * Picks where updateToNetwork takes the device id: the install step bean when true, the stored
     * user's default device otherwise.
     */
    var fromInstall = false


    /**
     * set time
     */
    fun setTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int,
    ) {
        viewModelScope.launch {
            val time = mutableListOf(year, month, day, hour, minute, second)
            // The six slots are year, month, day, hour, minute, second in that order, the same
            // layout setValue needs before it writes the time.
            val newData = data.copy(systemTime = time)
            _ressEvent.emit(newData)
        }
    }

    /**
     * energy config
     */
    fun getRessNumber() {
        viewModelScope.launch {
            // Reads are sent only while a device is connected. Otherwise the Bluetooth dialog is
            // requested and no progress dialog opens.
            if (BluetoothUtils.instance.mConnectDevice != null) {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                BluetoothUtils.instance.bleWrite(BleCommand.timeConfig)
                BluetoothUtils.instance.bleWrite(BleCommand.eStop)
                // The arguments 3 and 4 match how many values eventData takes from each reply:
                // status, brand and model for PV; status, brand, model and operation mode for the
                // generator.
                BluetoothUtils.instance.bleWrite(BleCommand.getPVOtherConfig(3))
                BluetoothUtils.instance.bleWrite(BleCommand.getGeneratorConfig(4))
                // The reply to this read emits a snapshot and dismisses the progress dialog in
                // eventData.
                BluetoothUtils.instance.bleWrite(BleCommand.ressNumber)
                BluetoothUtils.instance.bleWrite(BleCommand.getPVRateConfig())
                BluetoothUtils.instance.bleWrite(BleCommand.generatorRateConfig)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            }
        }
    }

    /**
     * write value
     */
    fun setValue(data: RessDataEvent) {
        viewModelScope.launch {
            if (BluetoothUtils.instance.mConnectDevice != null) {
                saveConfig = data
                // Builds "year-month-day hour:minute:second" from the six slots, using 0 for any
                // missing slot, and falls back to a fixed all-zero text when the time is null;
                // isValid then decides whether to go on.
                val timeStr =
                    data.systemTime?.let {
                        "${it.getOrElse(0) { 0 }}-${it.getOrElse(1) { 0 }.toDoubleString()}-${it.getOrElse(2) { 0 }.toDoubleString()} ${it.getOrElse(3) { 0 }.toDoubleString()}:${it.getOrElse(4) { 0 }.toDoubleString()}:${
                            it.getOrElse(5) { 0 }.toDoubleString()
                        }"
                    } ?: "0000-00-00 00:00:00"
                if (!timeStr.isValid()) {
                    _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.time_correct)))
                    return@launch
                }
                // A brand or model of -1 means nothing was chosen. They matter only when the
                // circuit is in use, so status 0 skips these checks.
                if (data.pvStatus != 0) {
                    if (data.pvBrand == -1) {
                        _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.please_enter_number)))
                        return@launch
                    }
                    if (data.pvModel == -1) {
                        _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.please_enter_number)))
                        return@launch
                    }
                }
                if (data.geStatus != 0) {
                    if (data.geBrand == -1) {
                        _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.please_enter_number)))
                        return@launch
                    }
                    if (data.geModel == -1) {
                        _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.please_enter_number)))
                        return@launch
                    }
                }

                // validate pv-rate
                if (data.pvStatus == 2) {
                    // Only protocol 2 carries a rate, written as a single value, so it must fit an
                    // unsigned 16-bit range. For example, 70000 gets the range toast and nothing
                    // is written.
                    if (data.pvRate !in 0..65535) {
                        _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.hint_range_0_65535)))
                        return@launch
                    }
                }
                // validate ge-rate
                if (data.geStatus == 2) {
                    if (data.geRate !in 0..65535) {
                        _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.hint_range_0_65535)))
                        return@launch
                    }
                }


                // The dialog opens only after every check has passed, so rejected input never
                // leaves a dialog open.
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                // A time list of any other length is skipped, while the remaining settings are
                // still written.
                if (data.systemTime.size == 6) {
                    BluetoothUtils.instance.bleWrite(BleCommand.setTimeConfig(data.systemTime))
                }

                // Write e-stop setting
                BluetoothUtils.instance.bleWrite(BleCommand.setEStop(data.eStop))

                // When disabled, only the status is written
                if (data.pvStatus == 0) {
                    BluetoothUtils.instance.bleWrite(BleCommand.customCommand(BleAddress.INVERTER_PV_STATUS, listOf(data.pvStatus)))
                } else {
                    // When enabled, write status, brand and model
                    LogUtil.d("sendBle data.pvBrand:"+data.pvBrand+", pvModel:"+data.pvModel)
                    BluetoothUtils.instance.bleWrite(BleCommand.setPVOtherConfig(listOf(data.pvStatus, data.pvBrand, data.pvModel)))

                    //When protocol two, write rate
                    if (data.pvStatus == 2) {
                        LogUtil.d("sendBle pvRate:"+data.pvRate)
                        BluetoothUtils.instance.bleWrite(BleCommand.setPVRateConfig(listOf(data.pvRate)))
                    }
                }
                // With the generator off, status and operation mode go to separate addresses. With
                // it on, all four values go in one write ordered status, brand, model, mode, the
                // same order eventData reads them back.
                if (data.geStatus == 0) {
                    BluetoothUtils.instance.bleWrite(BleCommand.customCommand(BleAddress.GENERATOR_STATUS, listOf(data.geStatus)))

                    // When generator does not participate in control, write the mode separately
                    BluetoothUtils.instance.bleWrite(BleCommand.customCommand(BleAddress.GENERATOR_OP_MODE, listOf(data.geOpModel)))
                } else {
                    LogUtil.d("sendBle data.geBrand:"+data.geBrand+", geModel:"+data.geModel+", geOpModel:"+data.geOpModel)
                    BluetoothUtils.instance.bleWrite(BleCommand.setGeneratorConfig(listOf(data.geStatus, data.geBrand, data.geModel, data.geOpModel)))

                    // When the protocol is the second type, the power Rate needs to be control
                    if (data.geStatus == 2) {
                        LogUtil.d("sendBle geRate:"+data.geRate)
                        BluetoothUtils.instance.bleWrite(BleCommand.setGeneratorRateConfig(listOf(data.geRate)))
                    }
                }
                // This is the last write. eventData calls updateToNetwork when the SingleWrite
                // acknowledgment for this address arrives, so the upload is started by this write
                // and not by the earlier ones.
                BluetoothUtils.instance.bleWrite(BleCommand.setRessNumber(data.ressNumber))
            } else {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            }
        }
    }

    /**
     * data result
     */
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {

            // Each reply is checked against every address in turn. Reads update localData,
            // successful writes other than the RESS number cause no action, and any failure closes
            // the dialog and shows the reply's error message resource.
            if (data.isCommand(BleAddress.OTHER_YEAR)) {
                if (data.isSuccess) {
                    if (data.isModel() == CommandMode.Read) {
                        val value1 = data.value
                        // Missing slots default to 0, except month and day, which default to 1. A
                        // reply holding only a year therefore gives that year with month 1, day 1
                        // and time 0:0:0.
                        localData = localData.copy(
                            systemTime = listOf(
                                value1.getOrElse(0) { 0 },
                                value1.getOrElse(1) { 1 },
                                value1.getOrElse(2) { 1 },
                                value1.getOrElse(3) { 0 },
                                value1.getOrElse(4) { 0 },
                                value1.getOrElse(5) { 0 }
                            )
                        )
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }

            if (data.isCommand(BleAddress.E_STOP)) {
                if (data.isSuccess) {
                    if (data.isModel() == CommandMode.Read) {
                        val eStop = data.value.getOrElse(0) { 0 }
                        // Only 0 and 1 are kept; any other value, such as 5, is stored as 0.
                        localData = localData.copy(eStop = if (eStop in 0..1) eStop else 0)
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }

            if (data.isCommand(BleAddress.INVERTER_PV_STATUS)) {
                if (data.isSuccess) {
                    if (data.isModel() == CommandMode.Read) {
                        val value2 = data.value
                        var pvStatus = value2.getOrElse(0) { 0 }
                        // An out-of-range status becomes 1, so 9 is stored as 1. Brand and model
                        // are kept as read and default to 0 when absent.
                        if (pvStatus !in 0..2) pvStatus = 1
                        localData = localData.copy(
                            pvStatus = pvStatus,
                            pvBrand = value2.getOrElse(1) { 0 },
                            pvModel = value2.getOrElse(2) { 0 }
                        )

                        LogUtil.d("pv...status:" + localData.pvStatus + ",pvBrand:" + localData.pvBrand + ",pvModel:" + localData.pvModel)
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }

            if (data.isCommand(BleAddress.GENERATOR_STATUS)) {
                if (data.isSuccess) {
                    if (data.isModel() == CommandMode.Read) {
                        val value3 = data.value
                        var geStatus = value3.getOrElse(0) { 0 }
                        // Generator status allows 0 to 3, one value more than PV, matching the
                        // four entries of mGeState.
                        if (geStatus !in 0..3) geStatus = 1
                        var geOpModel = value3.getOrElse(3) { 0 }
                        // Only modes 1 and 2 are kept; anything else, including a missing slot
                        // read as 0, becomes 1.
                        if (geOpModel !in 1..2) geOpModel = 1

                        localData = localData.copy(
                            geStatus = geStatus,
                            geBrand = value3.getOrElse(1) { 0 },
                            geModel = value3.getOrElse(2) { 0 },
                            geOpModel = geOpModel
                        )

                        LogUtil.d("ge...status:" + localData.geStatus + ",geBrand:" + localData.geBrand + ",geModel:" + localData.geModel+",geOpModel:"+localData.geOpModel)
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }

            if (data.isCommand(BleAddress.INVERTER_PV_RATE)) {
                if (data.isSuccess) {
                    if (data.isModel() == CommandMode.Read) {
                        // A missing rate defaults to 1 here, unlike the status fields, which
                        // default to 0.
                        val pvRate = data.value.getOrElse(0) { 1 }
                        LogUtil.d("get..pvRate:"+pvRate)
                        localData = localData.copy(pvRate = pvRate)
                        // A snapshot goes out on each rate reply and on the RESS number reply, so
                        // one getRessNumber batch can produce three emissions.
                        _ressEvent.emit(localData)
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }

            if (data.isCommand(BleAddress.GENERATOR_RATE)) {
                if (data.isSuccess) {
                    if (data.isModel() == CommandMode.Read) {
                        val temp = mutableListOf<Byte>()
                        data.originalValue.map {
                            temp.addAll(it.toList())
                        }

                        // As with the PV rate, a missing value becomes 1 and the result is merged
                        // into localData before emitting.
                        val geRate = data.value.getOrElse(0) { 1 }
                        LogUtil.d("get..geRate:"+geRate)
                        localData = localData.copy(geRate = geRate)
                        _ressEvent.emit(localData)
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }

            if (data.isCommand(BleAddress.RESS_NUMBER)) {
                if (data.isSuccess) {
                    when (data.isModel()) {
                        CommandMode.Read -> {
                            val value = data.value.getOrElse(0) { 1 }
                            // A value of 4 is kept, while 0 or 7 is stored as 1.
                            localData = if (value in 1..6) {
                                localData.copy(ressNumber = data.value.getOrElse(0) { 1 })
                            } else {
                                localData.copy(ressNumber = 1)
                            }
                            _ressEvent.emit(localData)
                            _viewEvent.setEvent(ViewEvent.DismissDialog)
                        }

                        // A successful write of the RESS number is treated as the end of
                        // setValue's sequence and starts the upload of saveConfig.
                        CommandMode.SingleWrite -> {
                            updateToNetwork()
                        }

                        else -> {}
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }
        }
    }

    /**
     * update to network
     */

    fun updateToNetwork() {
        viewModelScope.launch {
            // The flow emits nothing; collect only runs the block, so catch and onCompletion
            // provide error handling and closing of the dialog around the request.
            flow<Int> {
                //devId
                val devId = if (fromInstall) {
                    getInstallStepBean().deviceId
                } else {
                    val userBean = MMKVUtil.decodeParcelable("user", UserBean::class.java)
                    userBean?.defDevId
                }

                //systemTime
                val systemTime =
                    saveConfig?.systemTime?.let {
                        "${it.getOrElse(0) { 0 }}-${it.getOrElse(1) { 0 }.toDoubleString()}-${it.getOrElse(2) { 0 }.toDoubleString()} ${it.getOrElse(3) { 0 }.toDoubleString()}:${it.getOrElse(4) { 0 }.toDoubleString()}:${
                            it.getOrElse(5) { 0 }.toDoubleString()
                        }"
                    } ?: "0000-00-00 00:00:00"

                // Left circuit fields are the PV settings and right circuit fields the generator
                // settings, with formType fixed at "2". Every value falls back to 0 when
                // saveConfig is null.
                val params =
                    hashMapOf<String, Any>(
                        "devId" to (devId ?: ""),
                        "formType" to "2",
                        "systemTime" to systemTime,
                        "estop" to (saveConfig?.eStop ?: 0),

                        "controlCircuitLeft" to (saveConfig?.pvStatus ?: 0),
                        "lbrand" to (saveConfig?.pvBrand ?: 0),
                        "lmodel" to (saveConfig?.pvModel ?: 0),

                        "controlCircuitRight" to (saveConfig?.geStatus ?: 0),
                        "rbrand" to (saveConfig?.geBrand ?: 0),
                        "rmodel" to (saveConfig?.geModel ?: 0),
                        "generatorOperationMode" to (saveConfig?.geOpModel ?: 0),
                        "qtyOfHybrid" to (saveConfig?.ressNumber ?: 0),

                        "ratedPowerExpand2" to (saveConfig?.pvRate ?: 0), // pv
                        "ratedPowerExpand1" to (saveConfig?.geRate ?: 0), // ge
                    )
                LogUtil.d("updateToNetwork.. pv_port2:"+params["ratedPowerExpand2"]+",ge_port1:"+params["ratedPowerExpand1"])

                // Errors thrown by this request are passed to the catch below and shown as a toast
                // instead of ending the coroutine.
                val resp = Api.api().saveDebugConfig(params.toRequestBody())
                // The save counts as successful if either the flag is set or data is positive;
                // resp.data is read only when the flag is not set.
                if (resp.isSuccess || (resp.data > 0)) {
                    _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success),true))
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowToast(resp.message ?: ""))
                }
            }.catch {
                // The second element of the pair from call, the message, is shown as the toast
                // text.
                call(it).let { keyValue ->
                    _viewEvent.setEvent(ViewEvent.ShowToast(keyValue.second))
                }
            }.onCompletion {
                // Runs after success, a server-side failure or a thrown error alike, closing the
                // dialog opened in setValue.
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }


}
