/*
 * Runs a Bluetooth request/reply exchange with an inverter about its units: how many there are (1
 * to 6), and for each unit a battery pack quantity and a list of hybrid PV voltages. It then
 * uploads the edited unit to the server. getData and setData each send only the first command.
 * Every reply must be passed to eventData, which picks the next command from the reply's address
 * and mode, so each step is a separate reply-driven hop. Read replies fill hashMap unit by unit
 * and finish by showing page 1. Write replies run sequence start, end-status polling, the quantity
 * write and the voltage write, then call updateToNetwork. currentPage, ressCount, hashMap,
 * saveConfig and currentTime carry state between these hops, and the screen follows progress
 * through viewEvent, pvFlow, ressNumFlow and configResultFlow.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.utils.ble.installStepBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Nothing here listens to Bluetooth itself: the read and write chains only advance when the host
 * hands each RawModbusBean to eventData.
 */
class InverterViewModel : ViewModel() {

    /**
     * A 1-based unit number: the one setData writes and updateToNetwork uploads. setPage keeps it
     * at 1 or more.
     */
    var currentPage: Int = 1
    /**
     * Holds the unit count from the last RESS_NUMBER read, always at least 1. The voltage replies
     * use it to stop the read chain at the last unit, so it must be set before those replies
     * arrive.
     */
    var ressCount = 1
    /**
     * When true, updateToNetwork takes the device id from installStepBean instead of the stored
     * user.
     */
    var fromInstall = false
    /**
     * Holds per-unit values keyed 1 to 6. A pack reply sets qtyHybridBattery and a voltage reply
     * sets hybridVoltage, each replacing only its own field through copy and creating the entry
     * when the unit has none.
     */
    val hashMap = HashMap<Int, InverterEvent>()
    /**
     * Provides four zero voltages, used whenever a unit has no stored hybridVoltage, both in the
     * voltage write and in the saveConfig snapshot.
     */
    private val defaultList =
        arrayListOf<Int>(0, 0, 0, 0)

    /**
     * Holds the voltages of currentPage captured by setData; updateToNetwork turns them into the
     * uploaded voltage fields once the Bluetooth write has finished.
     */
    private val saveConfig = mutableListOf<Int>()

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * A MutableSharedFlow built with defaults has no replay and no buffer, so emit suspends until
     * every current collector takes the value, and a value emitted while nobody collects is lost.
     */
    private val _pvFlow = MutableSharedFlow<Int>()
    val pvFlow = _pvFlow.asSharedFlow()

    /**
     * Carries the unit count read from RESS_NUMBER, after 0 or empty has been turned into 1.
     */
    private val _ressNumFlow = MutableSharedFlow<Int>()
    val ressNumFlow = _ressNumFlow.asSharedFlow()

    /**
     * Emits true only after the server accepts an upload; rejected or failed uploads show a toast
     * and emit nothing.
     */
    private val _configResultFlow = MutableSharedFlow<Boolean>()
    val configResultFlow = _configResultFlow.asSharedFlow()

    /**
     * A millisecond counter for polling SET_RESS_END. 0 means no poll yet; it starts at 3000 to
     * count the fixed wait before the first end request and adds 500 per retry. The failure,
     * timeout and status-2 paths reset it to 0.
     */
    private var currentTime = 0L

    /**
     * Returns the unit-count choices by region: EU offers 2 to 6, JP offers 2 to 4, and any other
     * region offers 1 to 6. The EU check runs first, so it wins if both flags are set.
     */
    fun ressNumberList(): List<ModeSelectPopup.ModelBean> {
        return if (BaseApplication.isEU) {
            mutableListOf(
                ModeSelectPopup.ModelBean(R.string.two, 2),
                ModeSelectPopup.ModelBean(R.string.three, 3),
                ModeSelectPopup.ModelBean(R.string.four, 4),
                ModeSelectPopup.ModelBean(R.string.five, 5),
                ModeSelectPopup.ModelBean(R.string.six, 6),
            )
        } else if (BaseApplication.isJP) {
            mutableListOf(
                ModeSelectPopup.ModelBean(R.string.two, 2),
                ModeSelectPopup.ModelBean(R.string.three, 3),
                ModeSelectPopup.ModelBean(R.string.four, 4),
            )
        } else {
            mutableListOf(
                ModeSelectPopup.ModelBean(R.string.one, 1),
                ModeSelectPopup.ModelBean(R.string.two, 2),
                ModeSelectPopup.ModelBean(R.string.three, 3),
                ModeSelectPopup.ModelBean(R.string.four, 4),
                ModeSelectPopup.ModelBean(R.string.five, 5),
                ModeSelectPopup.ModelBean(R.string.six, 6),
            )
        }

    }

    /**
     * Clamps currentPage to at least 1 but emits the unclamped pageNo on pvFlow. For example,
     * setPage(0) leaves currentPage at 1 and still emits 0.
     */
    fun setPage(pageNo: Int) {
        viewModelScope.launch {
            currentPage = if (pageNo < 1) {
                1
            } else {
                pageNo
            }
            _pvFlow.emit(pageNo)
        }
    }

    /**
     * Starts the read chain. With no connected device only the Bluetooth prompt is raised.
     * Otherwise a progress dialog opens and the count request goes out; eventData closes the
     * dialog when the last unit's voltages arrive or when a reply fails.
     */
    fun getData() {
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                BluetoothUtils.getInstance().bleWrite(BleCommand.ressNumber)
            }
        }
    }

    /**
     * Starts the write chain for currentPage. saveConfig is captured here, before any reply, so
     * the upload carries the voltages as they were at this call. currentPage is read again at
     * upload time, so it must not change before then.
     */
    fun setData() {
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
            } else {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                saveConfig.clear()
                // A unit with no entry or no voltages copies defaultList, so four zeros are
                // uploaded for it.
                saveConfig.addAll(hashMap[currentPage]?.hybridVoltage ?: defaultList)
                LogUtil.d("setData--saveConfig:${saveConfig.toString()}")
                // Only the sequence-start command is sent here; each later write is issued by
                // eventData as the previous reply arrives.
                BluetoothUtils.getInstance().bleWrite(BleCommand.setRessSeq(currentPage))
            }
        }
    }

    /**
     * Routes one reply. The blocks are separate if statements checked in turn, not an else chain,
     * and each picks the next command from the reply's address and mode, so the order of replies
     * drives both dialogues. A failed reply in any block closes the dialog with its error message,
     * and so does an Unknown mode in the first four blocks.
     */
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            if (data.isCommand(BleAddress.RESS_NUMBER)) {
                if (!data.isSuccess) {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                    )
                } else {
                    if (data.isModel == CommandMode.Read) {
                        // An empty value falls back to 1 and 0 becomes 1: [0] gives 1, [3] gives
                        // 3. No upper bound is applied at this point.
                        val number =
                            data.value.getOrElse(0) { 1 }
                        val defaultNumber = if (number == 0) {
                            1
                        } else number
                        // emit suspends until collectors take the count, so ressCount is updated
                        // only after that.
                        _ressNumFlow.emit(defaultNumber)
                        ressCount = defaultNumber
                        // Requests every unit's pack quantity back to back, for example units 1, 2
                        // and 3 when the count is 3. Pack-number replies are then handled in the
                        // block further down.
                        for (index in 1..ressCount) {
                            BluetoothUtils.getInstance().bleWrite(BleCommand.getRessNumberValue(index))
                        }
                    } else if (data.isModel == CommandMode.Unknown) {
                        _viewEvent.setEvent(
                            ViewEvent.DismissDialog,
                            ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                        )
                    }
                }
            }

            if (data.isCommand(BleAddress.SET_RESS_SEQ_START)) {
                if (!data.isSuccess) {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                    )
                } else {
                    if (data.isModel == CommandMode.SingleWrite) {
                        // Waits a fixed 3 seconds after the sequence start is acknowledged, then
                        // asks for the end status; currentTime starts at 3000 to account for this
                        // wait.
                        delay(3000)
                        BluetoothUtils.getInstance().bleWrite(BleCommand.ressEnd)
                    } else if (data.isModel == CommandMode.Unknown) {
                        _viewEvent.setEvent(
                            ViewEvent.DismissDialog,
                            ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                        )
                    }
                }
            }

            if (data.isCommand(BleAddress.SET_RESS_END)) {
                if (!data.isSuccess) {
                    // Resetting here lets the next setData start polling from zero.
                    currentTime = 0
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                    )
                } else {
                    if (data.isModel == CommandMode.Read) {
                        val status = data.value.getOrElse(0) { 0 }
                        // Status 2 ends the polling and writes the pack quantity for currentPage,
                        // or 1 when the unit has no entry. Its SingleWrite reply is handled in the
                        // pack-number block.
                        if (status == 2) {
                            currentTime = 0
                            BluetoothUtils.getInstance().bleWrite(
                                BleCommand.setRessNumberValue(
                                    currentPage,
                                    listOf(hashMap[currentPage]?.qtyHybridBattery ?: 1)
                                )
                            )
                        } else {
                            LogUtil.d("当前时间->$currentTime")
                            // keep polling the end status until the accumulated wait runs out
                            if (currentTime > 3000 + 4000) {
                                currentTime = 0
                                _viewEvent.setEvent(
                                    ViewEvent.DismissDialog,
                                    ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_error))
                                )
                            } else {
                                // Traces the counter across non-2 replies: 3000, 3500, and so on
                                // up to 7000, which still passes the check above, then 7500. So
                                // the 11th non-2 reply fails after ten re-polls. Each retry really
                                // waits 300 ms while the counter adds 500.
                                if (currentTime == 0L) {
                                    currentTime = 3000
                                } else {
                                    currentTime += 500
                                }
                                delay(300)
                                BluetoothUtils.getInstance().bleWrite(BleCommand.ressEnd)
                            }
                        }

                    } else if (data.isModel == CommandMode.Unknown) {
                        _viewEvent.setEvent(
                            ViewEvent.DismissDialog,
                            ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                        )
                    }

                }
            }
            // Handles pack-quantity replies for units 1 to 6. A Read stores the count and asks for
            // that unit's voltages. A SingleWrite means setData's quantity write landed, so that
            // unit's voltages are written next.
            if (data.isCommand(BleAddress.RESS_PACK_NUMBER1)
                || data.isCommand(BleAddress.RESS_PACK_NUMBER2) || data.isCommand(BleAddress.RESS_PACK_NUMBER3)
                || data.isCommand(BleAddress.RESS_PACK_NUMBER4) || data.isCommand(BleAddress.RESS_PACK_NUMBER5)
                || data.isCommand(BleAddress.RESS_PACK_NUMBER6)
            ) {
                if (!data.isSuccess) {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                    )
                } else {
                    if (data.isModel == CommandMode.Read) {
                        val number = data.value.firstOrNull() ?: 1
                        // Forces the reply into 1..6: empty gives 1, 0 gives 1, 9 gives 1, and 4
                        // stays 4.
                        val defaultNumber = number.let { number1 ->
                            val num1 = if (number1 == 0) 1 else number1
                            if (num1 in 1..6) {
                                num1
                            } else {
                                1
                            }
                        }
                        when {
                            data.isCommand(BleAddress.RESS_PACK_NUMBER1) -> {
                                // copy keeps any voltages already stored for the unit; only a
                                // missing entry is built from the count alone.
                                hashMap[1] =
                                    hashMap[1]?.copy(qtyHybridBattery = defaultNumber)
                                        ?: InverterEvent(
                                            defaultNumber
                                        )
                                // Each unit's voltage request goes out as its quantity arrives.
                                // The voltage replies also request the next unit, so one unit's
                                // voltages may be read more than once, and the stored list is
                                // simply overwritten.
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(1))
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER2) -> {
                                hashMap[2] =
                                    hashMap[2]?.copy(qtyHybridBattery = defaultNumber)
                                        ?: InverterEvent(
                                            defaultNumber
                                        )
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(2))
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER3) -> {
                                hashMap[3] =
                                    hashMap[3]?.copy(qtyHybridBattery = defaultNumber)
                                        ?: InverterEvent(
                                            defaultNumber
                                        )
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(3))
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER4) -> {
                                hashMap[4] =
                                    hashMap[4]?.copy(qtyHybridBattery = defaultNumber)
                                        ?: InverterEvent(
                                            defaultNumber
                                        )
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(4))
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER5) -> {
                                hashMap[5] =
                                    hashMap[5]?.copy(qtyHybridBattery = defaultNumber)
                                        ?: InverterEvent(
                                            defaultNumber
                                        )
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(5))
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER6) -> {
                                hashMap[6] =
                                    hashMap[6]?.copy(qtyHybridBattery = defaultNumber)
                                        ?: InverterEvent(
                                            defaultNumber
                                        )
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(6))
                            }
                        }
                    } else if (data.isModel == CommandMode.SingleWrite) {
                        when {
                            data.isCommand(BleAddress.RESS_PACK_NUMBER1) -> {
                                // Writes the voltages held in hashMap for this unit, or four
                                // zeros. This is not saveConfig, so the written and uploaded
                                // values match only while hashMap is unchanged since setData.
                                BluetoothUtils.getInstance()
                                    .bleWrite(
                                        BleCommand.setHybridPvVoltage(
                                            1,
                                            hashMap[1]?.hybridVoltage
                                                ?: defaultList
                                        )
                                    )
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER2) -> {
                                BluetoothUtils.getInstance()
                                    .bleWrite(
                                        BleCommand.setHybridPvVoltage(
                                            2,
                                            hashMap[2]?.hybridVoltage
                                                ?: defaultList
                                        )
                                    )
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER3) -> {
                                BluetoothUtils.getInstance()
                                    .bleWrite(
                                        BleCommand.setHybridPvVoltage(
                                            3,
                                            hashMap[3]?.hybridVoltage
                                                ?: defaultList
                                        )
                                    )
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER4) -> {
                                BluetoothUtils.getInstance()
                                    .bleWrite(
                                        BleCommand.setHybridPvVoltage(
                                            4,
                                            hashMap[4]?.hybridVoltage
                                                ?: defaultList
                                        )
                                    )
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER5) -> {
                                BluetoothUtils.getInstance()
                                    .bleWrite(
                                        BleCommand.setHybridPvVoltage(
                                            5,
                                            hashMap[5]?.hybridVoltage
                                                ?: defaultList
                                        )
                                    )
                            }

                            data.isCommand(BleAddress.RESS_PACK_NUMBER6) -> {
                                BluetoothUtils.getInstance()
                                    .bleWrite(
                                        BleCommand.setHybridPvVoltage(
                                            6,
                                            hashMap[6]?.hybridVoltage
                                                ?: defaultList
                                        )
                                    )
                            }
                        }

                    } else if (data.isModel == CommandMode.Unknown) {
                        _viewEvent.setEvent(
                            ViewEvent.DismissDialog,
                            ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                        )
                    }

                }
            }
            // Unit 1's voltages arrive on INVERTER_PV1; units 2 to 6 arrive on the
            // RESS_HYBRID_PV_VOLTAGE addresses below.
            if (data.isCommand(BleAddress.INVERTER_PV1)) {
                if (!data.isSuccess) {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                    )
                } else {
                    if (data.isModel == CommandMode.Read) {
                        // slice(0..3) needs at least four values or it throws, and values past the
                        // fourth are dropped. Units 2 to 6 store the whole list.
                        val pvItem = data.value.slice(0..3)
                        LogUtil.d("INVERTER_PV1--pvItem:$pvItem")
                        hashMap[1] =
                            hashMap[1]?.copy(hybridVoltage = pvItem) ?: InverterEvent(
                                1, pvItem
                            )
                        // With one unit the read ends here: page 1 is shown and the dialog closed.
                        // Otherwise unit 2's voltages are requested.
                        if (ressCount != 1) {
                            BluetoothUtils.getInstance()
                                .bleWrite(BleCommand.getHybridPvVoltage(2))
                        } else {
                            setPage(1)
                            _viewEvent.setEvent(ViewEvent.DismissDialog)
                        }
                    } else if (data.isModel == CommandMode.BatchWrite) {
                        // BatchWrite means the voltage write has landed, the last Bluetooth step
                        // before the upload; the dialog stays open until updateToNetwork
                        // completes.
                        updateToNetwork()
                    }
                }
            }
            // Voltage addresses 1 to 5 hold units 2 to 6, one less than the unit number.
            if (data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE1)
                || data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE2)
                || data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE3)
                || data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE4)
                || data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE5)
            ) {
                if (!data.isSuccess) {
                    _viewEvent.setEvent(
                        ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))
                    )
                } else {
                    if (data.isModel == CommandMode.Read) {
                        val pvItem = data.value
                        LogUtil.d("RESS_HYBRID_PV_VOLTAGE--pvItem:$pvItem")
                        if (data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE1)) {
                            hashMap[2] =
                                hashMap[2]?.copy(hybridVoltage = pvItem) ?: InverterEvent(
                                    1, pvItem
                                )
                            // A unit asks for the next one only while ressCount is larger. With
                            // ressCount 3, the VOLTAGE1 reply asks for unit 3 and the VOLTAGE2
                            // reply asks for nothing.
                            if (ressCount > 2) {
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(3))
                            }
                        } else if (data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE2)) {
                            hashMap[3] =
                                hashMap[3]?.copy(hybridVoltage = pvItem) ?: InverterEvent(
                                    1, pvItem
                                )
                            if (ressCount > 3) {
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(4))
                            }
                        } else if (data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE3)) {
                            hashMap[4] =
                                hashMap[4]?.copy(hybridVoltage = pvItem) ?: InverterEvent(
                                    1, pvItem
                                )
                            if (ressCount > 4) {
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(5))
                            }
                        } else if (data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE4)) {
                            hashMap[5] =
                                hashMap[5]?.copy(hybridVoltage = pvItem) ?: InverterEvent(
                                    1, pvItem
                                )
                            if (ressCount > 5) {
                                BluetoothUtils.getInstance()
                                    .bleWrite(BleCommand.getHybridPvVoltage(6))
                            }
                        } else if (data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE5)) {
                            hashMap[6] =
                                hashMap[6]?.copy(hybridVoltage = pvItem) ?: InverterEvent(
                                    1, pvItem
                                )
                        }
                        // Ends the read on the last unit's reply: address n is last when ressCount
                        // is n+1, so ressCount 4 finishes on VOLTAGE3.
                        if ((ressCount == 2 && data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE1))
                            || (ressCount == 3 && data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE2))
                            || (ressCount == 4 && data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE3))
                            || (ressCount == 5 && data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE4))
                            || (ressCount == 6 && data.isCommand(BleAddress.RESS_HYBRID_PV_VOLTAGE5))
                        ) {
                            setPage(1)
                            _viewEvent.setEvent(ViewEvent.DismissDialog)
                        }
                    } else if (data.isModel == CommandMode.BatchWrite) {
                        // Same as for unit 1: the voltage write for the unit has landed, so the
                        // upload follows.
                        updateToNetwork()
                    }
                }
            }

        }
    }

    /**
     * Uploads currentPage's quantity and voltages as formType 3 for one device. The work runs
     * inside a flow that emits nothing: catch turns any thrown error into a toast, onCompletion
     * closes the dialog after both success and failure, and collect() starts it all.
     */
    fun updateToNetwork() {
        viewModelScope.launch {
            flow<Int> {
                val id = if (fromInstall) {
                    installStepBean.deviceId
                } else {
                    MMKVUtil.decodeParcelable(
                        "user",
                        UserBean::class.java
                    )?.defDevId
                }
                val hashMap = HashMap<String, Any>()
                // A missing device id is sent as an empty string rather than stopping the upload.
                hashMap["devId"] = id ?: ""
                hashMap["formType"] = "3"
                // Each key names the unit, so unit 2 gives qtyOfHybrid2Battery; the value defaults
                // to 1 when the unit has no entry.
                val ressUnit = "qtyOfHybrid${currentPage}Battery"
                hashMap[ressUnit] = this@InverterViewModel.hashMap[currentPage]?.qtyHybridBattery ?: 1
                // The index restarts at each chunk of four. Four values for unit 2 give
                // hybrid2PV1Voltage to hybrid2PV4Voltage, while with six values the fifth and
                // sixth overwrite PV1 and PV2. An empty saveConfig sends no voltage keys.
                saveConfig.chunked(4).forEach { items ->
                    items.forEachIndexed { index, i ->
                        hashMap["hybrid${currentPage}PV${index + 1}Voltage"] = i
                    }
                }
                LogUtil.d("updateToNetwork--hybrid--hashMap:$hashMap")
                val apiService = Api.api()
                val requestBody = hashMap.toRequestBody()
                val data = apiService.saveDebugConfig(requestBody)
                // data.data is converted only when isSuccess is false. Anything thrown there goes
                // to catch.
                if (data.isSuccess || (data.data.toInt() > 0)) {
                    // Only this branch emits true on configResultFlow. A rejected save shows the
                    // server's message, or empty text when that is null.
                    _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success)))
                    _configResultFlow.emit(true)
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowToast(data.message ?: ""))
                }
            }.catch {
                // The second component returned by call(it) is the message shown to the user.
                val (_, message) = call(it)
                _viewEvent.setEvent(ViewEvent.ShowToast(message))
            }.onCompletion { _viewEvent.setEvent(ViewEvent.DismissDialog) }.collect()
        }
    }

}
