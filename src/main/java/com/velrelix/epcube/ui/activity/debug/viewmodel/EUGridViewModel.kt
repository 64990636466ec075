/*
 * Drives a BLE debug screen that reads and writes grid parameters with Modbus-style commands. The
 * public methods only send requests and set state, and every device reply comes back through
 * eventData, which matches the reply's address and emits results on the shared flows. Both
 * setDialogEdit and readValueData go through the device-state query: each sets isEditEvent and
 * stores its data, and the HOME_DEVICE_STATE reply then branches on that flag. The list read is a
 * chain in which each reply triggers the next request, with saveValueBean and nextAddress carrying
 * its progress from one call to the next. Consecutive writes are spaced with three-second delays.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.int2ByteArray2
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.activity.debug.grid.eu.EUGridValueBean
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EUGridViewModel : ViewModel() {

    private var localStatus: Int = 0 //本地测试
    private var remoteStatus: Int = 0 //远程测试

    /**
     * Values from the last setDialogEdit. They are written to the device only when the
     * HOME_DEVICE_STATE reply arrives and isEditEvent is still true.
     */
    private var saveConfig: GridDialogEvent? = null
    /**
     * Entry whose register returned a nonzero value and whose three following registers are being
     * fetched. While it is non-null, other nonzero list readings start no follow-up. It is cleared
     * once those three values are emitted.
     */
    private var saveValueBean: EUGridValueBean? = null
    /**
     * Chooses the HOME_DEVICE_STATE branch: true writes saveConfig, false starts the list read.
     * Whichever of setDialogEdit or readValueData ran last decides its value.
     */
    private var isEditEvent = true
    /**
     * Address read after the current follow-up finishes. Null ends the chain, and the screen then
     * receives 3 on showDialog.
     */
    private var nextAddress: Int? = 0
    /**
     * Order matters: in eventData, indexes 4 and 6 are branch points of the follow-up logic.
     */
    var gridValueList: List<EUGridValueBean> = listOf()

    // 视图事件
    private val _viewEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    /**
     * Codes 0 to 3 come from the HOME_DEVICE_STATE handling and from the end of the list read. The
     * flow has no replay, so a code emitted while nothing collects is lost.
     */
    private val _showDialog = MutableSharedFlow<Int>()
    val showDialog: SharedFlow<Int> = _showDialog.asSharedFlow()

    private val _resultGridVersion = MutableSharedFlow<String>()
    val resultGridVersion: SharedFlow<String> = _resultGridVersion.asSharedFlow()

    private val _result626 = MutableSharedFlow<Int>()
    val result626: SharedFlow<Int> = _result626.asSharedFlow()

    private val _resultGridListFlow = MutableSharedFlow<List<@JvmSuppressWildcards Int>>()
    val resultGridListFlow: SharedFlow<List<Int>> = _resultGridListFlow.asSharedFlow()

    private val _resultReadNextValueFlow = MutableSharedFlow<EUGridValueBean>()
    val resultReadNextValueFlow: SharedFlow<EUGridValueBean> = _resultReadNextValueFlow.asSharedFlow()

    private val _resultLocalValueFlow = MutableSharedFlow<Pair<Int, Int>>()
    val resultLocalValueFlow: SharedFlow<Pair<Int, Int>> = _resultLocalValueFlow.asSharedFlow()

    /**
     * 读取默认数据
     */
    fun readGridDefaultData() {
        viewModelScope.launch {
            // Every entry point first checks for a connected device. Without one it asks the UI to
            // show the Bluetooth dialog and sends nothing.
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                return@launch
            }
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            // The three requests are sent back to back. Their replies arrive separately in
            // eventData and are handled by address.
            BluetoothUtils.instance.bleWrite(BleCommand.firmwareVersion)
            BluetoothUtils.instance.bleWrite(BleCommand.backUpRating)
            BluetoothUtils.instance.bleWrite(BleCommand.testLocal)
        }
    }

    /**
     * 保存修改的字段数值
     */
    fun setDialogEdit(list: GridDialogEvent) {
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                return@launch
            }
            // Only records what to write and asks for the device state; the actual write happens
            // once the state reply arrives.
            isEditEvent = true
            saveConfig = list
            LogUtil.d("setData--saveConfig:$saveConfig")
            BluetoothUtils.instance.bleWrite(BleCommand.deviceStateAndCurrentMode)
        }
    }

    /**
     * 保存测试本地，远程数值
     */
    fun setLocal(local: Int, remote: Int) {
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                return@launch
            }
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            LogUtil.d("local--$local,remote:$remote")
            localStatus = local
            remoteStatus = remote
            BluetoothUtils.instance.bleWrite(BleCommand.setTestLocal(listOf(local, remote)))
            // Waits three seconds so the grid limit request is not sent right after the new
            // setting.
            delay(3_000)
            BluetoothUtils.instance.bleWrite(BleCommand.gridLimitConfig)
        }
    }

    // 本地和远程状态一致（同为0或同为1）
    fun validS1(): Boolean {
        return (localStatus == 0 && remoteStatus == 0) || (localStatus == 1 && remoteStatus == 1)
    }

    /**
     * True when at least one of the two values is 0. For example, local 1 and remote 0 passes,
     * while 1 and 1 fails.
     */
    fun validS2(): Boolean {
        return localStatus == 0 || remoteStatus == 0
    }

    /**
     * 开始读取
     */
    fun readValueData(data: List<EUGridValueBean>) {
        viewModelScope.launch {
            if (BluetoothUtils.connectDevice == null) {
                _viewEvent.setEvent(ViewEvent.ShowBleDialog)
                return@launch
            }
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            // Replaces the list that the second coroutine in eventData scans, so replies are
            // matched against these addresses from now on.
            isEditEvent = false
            gridValueList = data
            BluetoothUtils.instance.bleWrite(BleCommand.deviceStateAndCurrentMode)
        }
    }

    /**
     * Each reply goes to two coroutines launched side by side. The first handles fixed addresses;
     * the second handles the addresses in gridValueList and the pending follow-up, so one reply
     * can be matched by both.
     */
    fun eventData(data: RawModbusBean) {
        viewModelScope.launch {
            if (data.isCommand(BleAddress.AUTO_TEST_LOCAL_GET)) {
                if (data.isSuccess()) {
                    if (data.isModel() == CommandMode.Read) {
                        // Stored before the emit, so validS1 and validS2 reflect this reply when
                        // the list read later branches.
                        localStatus = if (data.value.lastIndex >= 0) data.value[0] else 0
                        remoteStatus = if (1 <= data.value.lastIndex) data.value[1] else 0
                        LogUtil.d("AUTO_TEST_LOCAL--localStatus:$localStatus,remoteStatus:$remoteStatus")
                        // Of the fixed-address replies, this is the only one that triggers another
                        // request, chaining to the grid limit read.
                        BluetoothUtils.instance.bleWrite(BleCommand.gridLimitConfig)
                        //本地和远程结果
                        _resultLocalValueFlow.emit(Pair(localStatus, remoteStatus))
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }
            //电网版本
            if (data.isCommand(BleAddress.FIRMWARE_VERSION)) {
                if (data.isSuccess()) {
                    if (data.isModel() == CommandMode.Read) {
                        val values = arrayOf(0, 0)
                        values[0] = if (data.value.lastIndex >= 0) data.value[0] else 0
                        values[1] = if (1 <= data.value.lastIndex) data.value[1] else 0
                        // The second register gives the major part and the first the minor, each
                        // masked to its low byte. Registers 5 and 12 give "V012.05".
                        val result = String.format("V%03d.%02d", values[1] and 0xff, values[0] and 0xff)
                        _resultGridVersion.emit(result)
                    }
                } else {
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                }
            }
            //读取电网626参数
            if (data.isCommand(BleAddress.GRID_VOLTAGE_RATING)) {
                if (!data.isSuccess()) {
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                } else {
                    if (data.isModel() == CommandMode.Read) {
                        val gridVoltageRating = if (data.value.lastIndex >= 0) data.value[0] else 0
                        //626
                        _result626.emit(gridVoltageRating.div(10))
                        LogUtil.d("readValueData--GRID_VOLTAGE_RATING:$gridVoltageRating")
                    }
                }
            }
            //读取电网其余参数
            if (data.isCommand(BleAddress.GRID_CONFIG)) {
                if (!data.isSuccess()) {
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                } else {
                    if (data.isModel() == CommandMode.Read) {
                        val list = mutableListOf<Int>()
                        // The output has sixteen entries: registers 0 to 7, then 10, 11, 14, 15,
                        // 12, 13, 16 and 17 in that order. Any register the reply lacks becomes 0,
                        // and registers 8 and 9 are left out.
                        for (index in 0..7) {
                            list.add(if (index >= 0 && index <= data.value.lastIndex) data.value[index] else 0)
                        }
                        list.add(if (10 <= data.value.lastIndex) data.value[10] else 0)
                        list.add(if (11 <= data.value.lastIndex) data.value[11] else 0)
                        list.add(if (14 <= data.value.lastIndex) data.value[14] else 0)
                        list.add(if (15 <= data.value.lastIndex) data.value[15] else 0)
                        list.add(if (12 <= data.value.lastIndex) data.value[12] else 0)
                        list.add(if (13 <= data.value.lastIndex) data.value[13] else 0)
                        list.add(if (16 <= data.value.lastIndex) data.value[16] else 0)
                        list.add(if (17 <= data.value.lastIndex) data.value[17] else 0)
                        _viewEvent.setEvent(ViewEvent.DismissDialog)
                        _resultGridListFlow.emit(list)
                    }
                }
            }
            if (data.isCommand(BleAddress.HOME_DEVICE_STATE)) {
                if (!data.isSuccess()) {
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage)))
                    // Only the read path sends 3 to the screen on failure; a failed edit gets just
                    // the toast.
                    if (!isEditEvent) {
                        _showDialog.emit(3)
                    }
                    return@launch
                }
                // Write acknowledgements of the state register are ignored.
                if (data.isModel() != CommandMode.Read) return@launch
                // An empty reply is taken as mode 1, which blocks neither path.
                val mode = if (data.value.lastIndex >= 0) data.value[0] else 1
                LogUtil.d("readValueData--deviceState:$mode")
                // Mode 4 stops both paths before anything is written. The screen receives 0, and
                // saveConfig stays stored.
                if (mode == 4) {
                    _viewEvent.setEvent(ViewEvent.DismissDialog)
                    _showDialog.emit(0)
                    return@launch
                }
                if (!isEditEvent) {
                    val listData = gridValueList
                    BluetoothUtils.instance.bleWrite(BleCommand.setAutoTest())
                    LogUtil.d("readValueData--getAutoTest,value size:${listData.size}")
                    // Waits three seconds after enabling the auto test before the first register
                    // read.
                    delay(3_000)
                    // firstNotNullOf stops at the first entry for which the block returns
                    // non-null, and throws if none does. So the read goes out for the earliest
                    // such entry, and the rest of the list is reached through the chain in the
                    // second coroutine.
                    listData.firstNotNullOf {
                        LogUtil.d("readValueData--readValue:${it.address}")
                        BluetoothUtils.instance.bleWrite(BleCommand.toRawJson(BleCommand.getMoreValue(it.address.int2ByteArray2(), 1)).toByteArray())
                    }
                    // Sent right after the first read request, before any value has come back.
                    _showDialog.emit(2)
                    return@launch
                }
                //写入
                val saveConfig = saveConfig ?: return@launch
                val value2 = saveConfig.value2
                // value2 is optional, so one or two registers are written, starting at the saved
                // address.
                val list = if (value2 == null) listOf(saveConfig.value1) else listOf(saveConfig.value1, value2)
                LogUtil.d("setData--saveConfig address:${saveConfig.address}, value1:${saveConfig.value1}, value2:${saveConfig.value2}, list:$list")
                BluetoothUtils.instance.bleWrite(BleCommand.customCommand(saveConfig.address.int2ByteArray2(), list))
                _showDialog.emit(1)
            }
        }

        // Handles replies for list addresses. A failed read is retried after three seconds. A zero
        // reading, or any reading while a follow-up is pending, is polled again at the same
        // address.
        viewModelScope.launch {
            gridValueList.withIndex().forEach {
                val address = it.value.address
                if (data.isCommand(address.int2ByteArray2())) {
                    LogUtil.d("read list address:${address},success:${data.isSuccess()},index:${it.index}")
                    if (!data.isSuccess()) {
                        delay(3_000)
                        BluetoothUtils.instance.bleWrite(BleCommand.toRawJson(BleCommand.getMoreValue(address.int2ByteArray2(), 1)).toByteArray())
                        return@forEach
                    }
                    if (data.isModel() == CommandMode.Read) {
                        val result = if (data.value.lastIndex >= 0) data.value[0] else 0
                        LogUtil.d("read list address:${address},result:${result}")
                        // A nonzero value starts a follow-up: the three registers after this
                        // address are read, and then the chain moves to nextAddress.
                        if (result != 0 && saveValueBean == null) {
                            //读取后续三个值
                            var nextIndex = it.index + 1
                            // Entry 4 is reached only when validS1 holds. If only validS2 holds,
                            // the chain jumps to entry 6; if neither holds, it ends. With local 1
                            // and remote 0, validS1 fails and validS2 holds, so reading continues
                            // at entry 6.
                            if (nextIndex == 4) {
                                if (!validS1() && !validS2()) {
                                    nextIndex = gridValueList.size
                                } else if (!validS1()) {
                                    nextIndex = 6
                                }
                            } else if (nextIndex == 6) {
                                // From entry 5, entry 6 is reached only when validS2 holds; with
                                // local 1 and remote 1 the chain ends here.
                                if (!validS2()) {
                                    nextIndex = gridValueList.size
                                }
                            }
                            // Only a reading of 2 continues the list. A 1 or any other nonzero
                            // value makes this the last address read.
                            nextAddress = if (result == 2 && nextIndex < gridValueList.size) gridValueList[nextIndex].address else null
                            saveValueBean = EUGridValueBean(address, result)
                            LogUtil.d("read list result:${result},nextAddress:${nextAddress.toString()},nextIndex:${nextIndex}")
                            delay(3_000)
                            // Fetches three registers starting one past the entry. Their reply is
                            // handled after this loop.
                            BluetoothUtils.instance.bleWrite(BleCommand.toRawJson(BleCommand.getMoreValue((address + 1).int2ByteArray2(), 3)).toByteArray())
                            return@forEach
                        }
                        // Keeps polling the same address every three seconds, whether the reading
                        // was zero or a follow-up is already pending.
                        delay(3_000)
                        BluetoothUtils.instance.bleWrite(BleCommand.toRawJson(BleCommand.getMoreValue(address.int2ByteArray2(), 1)).toByteArray())
                    }
                }
            }

            // Everything below handles the three-register reply for the pending entry; without a
            // pending entry nothing more happens.
            val nextValueBean = saveValueBean ?: return@launch
            if (data.isCommand((nextValueBean.address + 1).int2ByteArray2())) {
                LogUtil.d("read list address:${nextValueBean.address + 1},success:${data.isSuccess()}")
                if (!data.isSuccess()) {
                    delay(3_000)
                    BluetoothUtils.instance.bleWrite(BleCommand.toRawJson(BleCommand.getMoreValue((nextValueBean.address + 1).int2ByteArray2(), 3)).toByteArray())
                    return@launch
                }
                // Missing registers become -1 here, unlike the 0 default used elsewhere.
                nextValueBean.value1 = if (data.value.lastIndex >= 0) data.value[0] else -1
                nextValueBean.value2 = if (1 <= data.value.lastIndex) data.value[1] else -1
                nextValueBean.value3 = if (2 <= data.value.lastIndex) data.value[2] else -1
                _resultReadNextValueFlow.emit(nextValueBean)
                saveValueBean = null
                // Because saveValueBean is cleared first, the next nonzero list reading can start
                // its own follow-up. A null nextAddress ends the read and sends 3 to the screen.
                nextAddress?.run {
                    BluetoothUtils.instance.bleWrite(BleCommand.toRawJson(BleCommand.getMoreValue(this.int2ByteArray2(), 1)).toByteArray())
                } ?: let {
                    _showDialog.emit(3)
                }
            }
        }
    }
}
