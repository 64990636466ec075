/*
 * Drives one BLE link at a time through a process-wide singleton. bleScan finds devices,
 * bleConnectDevice or bleConnectMacDevice connects, setMtu runs on success, and bleNotify
 * subscribes to the notify characteristic. bleWrite sends one command at a time over the write
 * characteristic and queues the rest in commandList while isWrite is set. Each notification is
 * matched against currentCommand, parsed with BleDataParseUtil and emitted on the shared flow for
 * that command kind, after which writeNext sends the next queued command. A 10 s timeout job does
 * the same when no reply comes, and resetData clears this shared state on failures and
 * disconnects.
 */
package com.velrelix.epcube.utils.ble

import android.bluetooth.BluetoothGatt
import com.brilevik.base.ext.decodeHex
import com.brilevik.base.ext.toHexStr
import com.brilevik.base.helper.LogUtil
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.sendValue
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the connection and command-queue state that every callback below reads and writes; callers
 * reach it through getInstance or the companion accessors.
 */
class BluetoothUtils {
    //Service UUID
    private val SERVICE_UUID = "ee6d7170-88c6-11e8-b444-060400ef5315"

    //Write UUID
    private val WRITE_UUID = "ee6d7171-88c6-11e8-b444-060400ef5315"

    //Notify UUID
    private val NOTIFY_UUID = "ee6d7172-88c6-11e8-b444-060400ef5315"
    /**
     * Set when a notify subscription is requested; only resetData clears it, so bleNotify
     * subscribes at most once per connection cycle.
     */
    private var isNotify = false
    /**
     * True while a command is in flight. It is cleared by writeNext, resetData and the
     * malformed-reply paths in bleNotify. Write success leaves it set, so the next command waits
     * for a reply or the timeout.
     */
    private var isWrite = false
    /**
     * Set on connect success and nulled by resetData; bleWrite returns false while it is null.
     */
    var mConnectDevice: BleDevice? = null
    /**
     * Fires after timeoutTime for the command in flight; cancelled when its reply arrives or on
     * reset.
     */
    private var timeoutJob: Job? = null
    /**
     * Commands waiting behind the one in flight, sent first-in first-out by writeNext.
     */
    private var commandList: MutableList<ByteArray> = mutableListOf()
    /**
     * The command in flight; replies are routed by comparing against it, and it is empty after
     * resetData.
     */
    private var currentCommand: ByteArray = byteArrayOf()

    // 连接状态：0 开始连接，1 MTU设置完成，2 断开，3 通知已开启，4 通知开启失败
    val mConnectStateData = MutableStateFlow(2)
    /**
     * These shared flows have no replay or buffer, so an emit with no collector is dropped and a
     * late collector misses earlier replies.
     */
    private val mInfoFlow = MutableSharedFlow<NetInfoBean>()
    val mSnIccidFlow = MutableSharedFlow<SnIccidBean>()
    private val mSetWifiFlow = MutableSharedFlow<StateBean>()
    val mSetNTPFlow = MutableSharedFlow<StateBean>()
    val mSetCAFlow = MutableSharedFlow<StateBean>()
    val mSetTimeFlow = MutableSharedFlow<StateBean>()
    val mSetIDFlow = MutableSharedFlow<StateBean>()
    val mPowerStationFlow = MutableSharedFlow<PowerStationBean>()
    private val mReadDataFlow = MutableSharedFlow<RawModbusBean>()
    val mCustomDataFlow = MutableSharedFlow<String>()
    /**
     * Milliseconds passed to delay in each command's timeout job.
     */
    private var timeoutTime = 10000L
    /**
     * Copy of the last command written. A reply cancels timeoutJob only while this still equals
     * currentCommand, and resetData breaks that match by emptying currentCommand.
     */
    private var timeOutCommand = byteArrayOf()

    companion object {
        // Read-only views of the private flows; connectDevice reads mConnectDevice at call time
        // rather than observing it.
        val connectState get() = getInstance().mConnectStateData.asSharedFlow()
        val connectDevice get() = getInstance().mConnectDevice
        @get:JvmName("instanceValue")
        val instance get() = getInstance()
        val readFlow get() = getInstance().mReadDataFlow.asSharedFlow()
        val wifiResultFlow get() = getInstance().mSetWifiFlow.asSharedFlow()
        val infoFlow get() = getInstance().mInfoFlow.asSharedFlow()
        
        @Volatile
        private var mInstance: BluetoothUtils? = null

        @JvmStatic
        fun getInstance(): BluetoothUtils {
            // Returns the cached instance; when none exists, creates one under the companion lock
            // and stores it in the volatile field.
            return when (val oldInstance = mInstance) {
                null -> synchronized(this) {
                    BluetoothUtils().also {
                        mInstance = it
                    }
                }

                else -> oldInstance
            }
        }
    }

    fun initBleConfig() {
        // Restricts scans to the listed device names, with the true flag asking the library for
        // fuzzy matching, and ends each scan after 10000 ms. It must run before bleScan for the
        // filter to apply.
        val scanRuleConfig =
            BleScanRuleConfig.Builder()
                .setDeviceName(true, "MoonFlow", "Moonflow", "EPCUBE") // 设备名 前缀
                .setScanTimeOut(10000) // 扫描超时时间
                .build()

        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**停止蓝牙扫描*/
    fun stopScan() {
        // Cancels only an active scan, so calling it while idle does nothing.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
    }


    /**
     * The callback's Boolean means the scan is over. It is true when start fails or the scan
     * finishes, and false alongside each device found. For example, a failed start reports (true,
     * null) and no devices follow.
     */
    fun bleScan(function: ((Boolean, BleDevice?) -> Unit)? = null) {
        stopScan()
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtil.d("开始扫描->${success}")
                function?.invoke(!success, null)
            }

            override fun onScanning(result: BleDevice?) {
                result?.also {
                    function?.invoke(false, result)
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                LogUtil.d("扫描结束${GsonUtils.toJson(scanResultList)}")
                function?.invoke(true, null)
            }

        })
    }

    fun bleConnectMacDevice(mac: String) {
        stopScan()
        // Drops every existing link before connecting, so only one device is connected at a time.
        BleManager.getInstance().disconnectAllDevice();
        // State sequence: 0 on start; onConnectSuccess saves the device under "ble_device" and
        // calls setMtu, whose callback publishes 1; failure or disconnect reset state and publish
        // 2. Nothing here calls bleNotify, so replies cannot advance the queue until the caller
        // starts it.
        val bleGattCallback: BleGattCallback = object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtil.e("蓝牙设备开始连接")
                mConnectStateData.sendValue { 0 }
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                resetData("蓝牙连接失败 蓝牙设备信息 = $bleDevice 异常信息 = $exception", false)
                mConnectStateData.sendValue { 2 }
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int,
            ) {
                LogUtil.e("连接成功 设备名称=[${bleDevice.name},${bleDevice.mac}] 连接状态=$status")
                MMKVUtil.encode("ble_device", bleDevice)
                mConnectDevice = bleDevice
                setMtu(bleDevice)
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int,
            ) {
                // Uses the default isDisconnect, so disconnectAllDevice runs again here;
                // bleConnectDevice passes false on disconnect.
                resetData("断开连接 设备名称=${bleDevice.name} 连接状态=${status}")
                mConnectStateData.sendValue { 2 }
            }
        }
        BleManager.getInstance().connect(mac, bleGattCallback)
    }

    /**开始蓝牙连接*/
    fun bleConnectDevice(bleDevice: BleDevice) {
        stopScan()
        BleManager.getInstance().disconnectAllDevice();
        // Removes any gatt callback still registered for this device so the new one below is the
        // only one receiving its events.
        BleManager.getInstance().removeConnectGattCallback(bleDevice)
        val bleGattCallback: BleGattCallback = object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtil.e("蓝牙设备开始连接")
                mConnectStateData.sendValue { 0 }
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                resetData("蓝牙连接失败 蓝牙设备信息 = $bleDevice 异常信息 = $exception", false)
                mConnectStateData.sendValue { 2 }
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int,
            ) {
                LogUtil.e("连接成功 设备名称=${bleDevice.name} 连接状态=$status")
                MMKVUtil.encode("ble_device", bleDevice)
                mConnectDevice = bleDevice
                setMtu(bleDevice)
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int,
            ) {
                resetData("断开连接 设备名称=${bleDevice.name} 连接状态=${status}", false)
                mConnectStateData.sendValue { 2 }
            }
        }
        BleManager.getInstance().connect(bleDevice, bleGattCallback)
    }

    /**往蓝牙里发送数据*/
    fun bleWrite(dataArray: ByteArray): Boolean {
        // Returns false only when no device is connected; every other path returns true, whether
        // the command was sent, queued or dropped.
        mConnectDevice?.also { bleDevice ->
            if (!isWrite) {
                isWrite = true
                // Clears any earlier write callback for this characteristic before registering a
                // new one.
                BleManager.getInstance().removeWriteCallback(bleDevice, WRITE_UUID)
                val bleWriteCallback: BleWriteCallback = object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray?,
                    ) {
                    }

                    override fun onWriteFailure(exception: BleException?) {
                        resetData("Write Error: [${exception?.code},${exception?.description}]")
                    }
                }
                // currentCommand and timeOutCommand both hold this array so that a reply to it can
                // cancel the timeout.
                currentCommand = dataArray
                timeOutCommand = dataArray
                val string = String(currentCommand)
                // After timeoutTime without a reply, this synthesizes a failure result for
                // RawModbus commands and an NTP failure, then sends the next queued command.
                timeoutJob = BaseApplication.job.launch {
                    delay(timeoutTime)
                    LogUtil.d("指令:${string}超时")
                    if (string.contains("RawModbus")) {
                        // The command text is JSON, and its responseData is a hex string that must
                        // have at least four characters. Positions 2 and 3 are overwritten with
                        // the mode's code character. For example, Read uses 0x38, the ASCII
                        // character '8', so "0103..." becomes "0188...".
                        val bean = GsonUtils.fromJson(string, RawModbusBean::class.java)
                        val string2 = bean.responseData?.let {
                            val responseData = StringBuilder(it)
                            val code = when (bean.isModel) {
                                CommandMode.BatchWrite -> 0x39
                                CommandMode.Read -> 0x38
                                CommandMode.SingleWrite -> 0x39
                                else -> 0x37
                            }
                            responseData[2] = code.toChar()
                            responseData[3] = code.toChar()
                            responseData.toString()
                        }
                        // currentData is decoded from the unmodified responseData, so only
                        // responseData carries the replaced characters.
                        val hexByteArray = bean.responseData?.decodeHex() ?: byteArrayOf()
                        val bean1 = bean.copy(currentData = hexByteArray, responseData = string2)
                        LogUtil.d("数据请求超时:${bean1.isModel::class.java.simpleName},请求的地址:${bean1.command.toHexStr()},请求的返回值${bean1.responseData},当前指令->$string")
                        mReadDataFlow.emit(bean1)
                    }
                    if (string.contains("ntp")) {
                        //检测NTP超时回调
                        val bean = StateBean("-1")
                        mSetNTPFlow.emit(bean)
                    }
                    // Advances the queue even on timeout, so one missing reply does not stall
                    // later commands.
                    writeNext()
                }
                BleManager.getInstance().write(
                    bleDevice,
                    SERVICE_UUID,
                    WRITE_UUID,
                    dataArray,
                    false,
                    bleWriteCallback,
                )
            } else {
                // While busy, status polls are queued only into an empty queue and are otherwise
                // dropped, so repeated polling cannot pile up behind other commands.
                if (BleCommand.getType.contentEquals(dataArray) || BleCommand.getPowerStation.contentEquals(
                        dataArray
                    )
                ) {
                    if (commandList.size == 0) {
                        commandList.add(dataArray)
                    } else {
                        LogUtil.d("有其他命令，不新增获取状态的指令 ${String(currentCommand)},dataArray:${String(dataArray)}")
                    }
                    return true
                }

                // A command already in the queue is dropped. One equal to the command in flight is
                // still queued, so it is sent again after the current reply or timeout.
                val indexOfFirst = commandList.indexOfFirst {
                    it.contentEquals(dataArray)
                }
                if (indexOfFirst == -1) {
                    if (currentCommand.contentEquals(dataArray)) {
                        LogUtil.d("wait ${String(dataArray)}")
                        commandList.add(dataArray)
                        return true;
                    }
                    commandList.add(dataArray)
                } else {
                    LogUtil.d("${String(dataArray)}已存在，队列指令数量->${commandList.size}")
                    return true;
                }
            }
        } ?: run {
            LogUtil.d("未连接蓝牙:${String(dataArray)}")
            return false
        }
        return true
    }

    /**
     * Sends the next queued command, if any. isWrite is cleared first so bleWrite sends it rather
     * than queuing it again.
     */
    private fun writeNext() {
        isWrite = false
        if (commandList.isNotEmpty()) bleWrite(commandList.removeFirst())
    }

    /**
     * Clears all connection and queue state. It disconnects all devices unless isDisconnect is
     * false, which the connect-failure paths pass.
     */
    private fun resetData(exception: String, isDisconnect: Boolean = true) {
        mConnectDevice = null
        // Cancelling here stops a stale timeout from emitting a result or calling writeNext after
        // the reset.
        timeoutJob?.cancel()
        isWrite = false
        isNotify = false
        commandList.clear()
        currentCommand = byteArrayOf()
        LogUtil.e(exception)
        if (isDisconnect) {
            BleManager.getInstance().disconnectAllDevice()
        }
    }

    /**打开蓝牙接收数据*/
    fun bleNotify(bleDevice: BleDevice) {
        // isNotify is set before the library call, so a second call while the first subscription
        // is pending does nothing.
        if (!isNotify) {
            val bleNotifyCallback: BleNotifyCallback = object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    LogUtil.e("Open notify Success")
                    mConnectStateData.sendValue { 3 }
                }

                override fun onNotifyFailure(exception: BleException) {
                    resetData("Open Notify code = ${exception.code}, description = ${exception.description}")
                    mConnectStateData.sendValue { 4 }
                }

                override fun onCharacteristicChanged(data: ByteArray) {
                    // Each reply is handled in its own coroutine on BaseApplication.job and ends
                    // in writeNext, so any notification, expected or not, releases the next queued
                    // command.
                    BaseApplication.job.launch {
                        val currentString = String(currentCommand)
                        val receiveString = String(data)
                        // Cancels the timeout only when the reply belongs to the command the
                        // timeout was armed for.
                        if (timeOutCommand.contentEquals(currentCommand)) {
                            timeoutJob?.cancel()
                        }
                        if (currentString.contains("RawModbus")) {
                            // A reply without "RawModbus" to a RawModbus request is reported as a
                            // failure. responseData gets '2' at positions 2 and 3, the result is
                            // emitted on mReadDataFlow, and the whole queue is dropped.
                            if (!receiveString.contains("RawModbus")) {
                                val bean = GsonUtils.fromJson(
                                    String(currentCommand),
                                    RawModbusBean::class.java
                                )
                                val string2 =
                                    bean.responseData?.let {
                                        val responseData = StringBuilder(it)
                                        responseData[2] = '2'
                                        responseData[3] = '2'
                                        responseData.toString()
                                    }
                                val hexByteArray =
                                    bean.responseData?.decodeHex() ?: byteArrayOf()
                                val bean1 = bean.copy(currentData = hexByteArray, responseData = string2)
                                LogUtil.d("接收到错误的数据了$receiveString,模拟错误数据为::${bean1.isModel::class.java.simpleName},请求的地址:${bean1.command.toHexStr()},请求的返回值${bean1.responseData},当前指令->$currentString")
                                mReadDataFlow.emit(bean1)
                                LogUtil.d(GsonUtils.toJson(bean1))
                                commandList.clear()
                                isWrite = false
                            } else {
                                // BleDataParseUtil builds the result from the request and reply
                                // text; an Unknown mode is handled like the malformed reply above.
                                val commandData =
                                    BleDataParseUtil.getCommandData(Pair(currentCommand, receiveString))
                                if (commandData.isModel == CommandMode.Unknown) {
                                    val bean = GsonUtils.fromJson(
                                        String(currentCommand),
                                        RawModbusBean::class.java
                                    )
                                    val string2 =
                                        bean.responseData?.let {
                                            val responseData = StringBuilder(it)
                                            responseData[2] = '2'
                                            responseData[3] = '2'
                                            responseData.toString()
                                        }
                                    val hexByteArray =
                                        bean.responseData?.decodeHex() ?: byteArrayOf()
                                    val bean1 =
                                        bean.copy(currentData = hexByteArray, responseData = string2)
                                    mReadDataFlow.emit(bean1)
                                    LogUtil.d("接收到错误的数据了$receiveString,模拟错误数据为::${bean1.isModel::class.java.simpleName},请求的地址:${bean1.command.toHexStr()},请求的返回值${bean1.responseData},当前指令->$currentString")
                                    LogUtil.d(GsonUtils.toJson(bean1))
                                    commandList.clear()
                                    isWrite = false
                                } else {
                                    LogUtil.d("请求方式:${commandData.isModel::class.java.simpleName},请求的地址:${commandData.command.toHexStr()},请求的返回值${receiveString},当前指令->$currentString")
                                    mReadDataFlow.emit(commandData)
                                }
                            }
                        } else if (currentString.contains("setwifi")) {
                            val wifiSet = BleDataParseUtil.getWifiSet(receiveString)
                            LogUtil.d("设置Wifi->[${GsonUtils.toJson(wifiSet)}]")
                            mSetWifiFlow.emit(wifiSet)
                        } else if (BleCommand.getType.contentEquals(currentCommand)) {
                            val state = BleDataParseUtil.getState(receiveString)
                            // Saves the state under "wifi" only when it reports a non-empty SSID,
                            // so an empty report keeps the last stored network.
                            if (!state.SSID.isNullOrEmpty()) {
                                MMKVUtil.encode("wifi", state)
                            }
                            LogUtil.d("读取设备状态->[${GsonUtils.toJson(state)}]")
                            mInfoFlow.emit(state)
                        } else if (BleCommand.checkNtp.contentEquals(currentCommand)) {
                            val data = BleDataParseUtil.getNTPData(receiveString)
                            LogUtil.d("设置NTP->[${GsonUtils.toJson(data)}]")
                            mSetNTPFlow.emit(data)
                        } else if (BleCommand.getSnIccid.contentEquals(currentCommand)) {
                            val data = BleDataParseUtil.getCardData(receiveString)
                            LogUtil.d("读取设备sn和iccid->[${GsonUtils.toJson(data)}]")
                            mSnIccidFlow.emit(data)
                        } else if (currentString.contains("setCA") && currentString.contains("URL")) {
                            // The setCA, PowerStation/Time and setID replies share this parser,
                            // and each is emitted on its own flow.
                            val data = BleDataParseUtil.getPowerUrlSet(receiveString)
                            LogUtil.d("设置setCA->[${GsonUtils.toJson(data)}]")
                            mSetCAFlow.emit(data)
                        } else if (currentString.contains("PowerStation") && currentString.contains(
                                "Time"
                            )
                        ) {
                            val data = BleDataParseUtil.getPowerUrlSet(receiveString)
                            LogUtil.d("设置PowerStation&Time->[${GsonUtils.toJson(data)}]")
                            mSetTimeFlow.emit(data)
                        } else if (currentString.contains("setID")) {
                            val data = BleDataParseUtil.getPowerUrlSet(receiveString)
                            LogUtil.d("设置setID->[${GsonUtils.toJson(data)}]")
                            mSetIDFlow.emit(data)
                        } else if (BleCommand.getPowerStation.contentEquals(currentCommand)) {
                            BleDataParseUtil.getPowerStationSet(receiveString).also {
                                LogUtil.d("读取PowerStation状态->[${GsonUtils.toJson(it)}],${receiveString}")
                                mPowerStationFlow.emit(it)
                            }
                        } else {
                            // Any reply not matched above is emitted together with its request as
                            // text on mCustomDataFlow.
                            val string = "发送的指令:[$currentString]\n返回的数据:[$receiveString]"
                            mCustomDataFlow.emit(string)
                            LogUtil.d("发送的指令:[${currentString}]\n返回的数据:[${receiveString}]")
                        }
                        writeNext()
                    }
                }
            }
            isNotify = true
            BleManager.getInstance()
                .notify(bleDevice, SERVICE_UUID, NOTIFY_UUID, bleNotifyCallback)
        }
    }

    /**关闭蓝牙数据接收*/
    fun stopNotify(bleDevice: BleDevice) {
        // Leaves isNotify set, so bleNotify does nothing until resetData runs.
        BleManager.getInstance().stopNotify(bleDevice, SERVICE_UUID, NOTIFY_UUID);
    }

    /** 设置mtu*/
    fun setMtu(bleDevice: BleDevice, mtu: Int = 512) {
        // Both outcomes publish BluetoothGatt.STATE_CONNECTING, which is 1 on Android, so the
        // state moves to MTU-done whether or not the requested MTU was accepted.
        val bleMtuChangedCallback = object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException) {
                LogUtil.e("mtu设置失败,详情->[${exception.code},${exception.description}]")
                mConnectStateData.sendValue { BluetoothGatt.STATE_CONNECTING }
            }

            override fun onMtuChanged(mtu: Int) {
                LogUtil.d("设置mtu成功->${mtu}")
                mConnectStateData.sendValue { BluetoothGatt.STATE_CONNECTING }
            }

        }
        // Removes an earlier MTU callback for this device before registering the new one.
        BleManager.getInstance().removeMtuChangedCallback(bleDevice)
        BleManager.getInstance().setMtu(bleDevice, mtu, bleMtuChangedCallback)
    }

    fun onDestroy() {
        // Drops every connection; the queue and flags are left to the disconnect callbacks and
        // resetData.
        BleManager.getInstance().disconnectAllDevice()
    }
}
