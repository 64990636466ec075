/*
 * Drives a debug screen that reads grid configuration parameters from a Bluetooth device, writes
 * changed ones back and then reports the written values to the server. Defaults are emitted first,
 * and the device's real values come back later through eventData, which must be given every
 * Bluetooth response. Writes are queued in gridConfigListToBeWrite, and a device-state read
 * decides whether the queue is written or dropped. Write acknowledgements drain the queue and fill
 * gridConfigListToBeSyncWithServer for updateToNetwork. An optional sellingGridConfig runs its own
 * read, write and sync path beside the grid parameters, and it changes when the loading dialog is
 * dismissed.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.ext.int2ByteArray2
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.di.domain.DeviceRepository
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.NetException
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigArea
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.factory.GridConfigBeanFactory
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BleAddress
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.CommandMode
import com.velrelix.epcube.utils.ble.RawModbusBean
import com.velrelix.epcube.utils.ble.installStepBean
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

@HiltViewModel
class DebugGridViewModel @Inject constructor(private val deviceRepository : DeviceRepository) :
    ViewModel() {

    /**
     * Null means there is no selling configuration. Once it is set, by setSellingGridConfig or by
     * a selling-enable read response, loads also request it and writes also send it. Several
     * dismiss steps are then skipped because the selling responses dismiss the dialog instead.
     */
    private var sellingGridConfig: SellingGridConfig? = null

    //写到蓝牙的集合(不一定与蓝牙返回的代号一一对应 有可能只读一次 就返回全部了)
    private val gridConfigListToBeWrite: MutableMap<String, GridConfigBean> = HashMap()

    //发送到服务器的集合 里边有需要的设置的名字(上传的key)和设置的值
    private val gridConfigListToBeSyncWithServer = mutableListOf<GridConfigBean>()
    /**
     * Carries one-shot UI commands such as showing or dismissing the loading dialog and showing
     * toasts.
     */
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()
    /**
     * Emits true when the device-state check blocks a write and the queue has been dropped.
     */
    private val _showDialog = MutableSharedFlow<Boolean>()
    val showDialog = _showDialog.asSharedFlow()
    private val _resultGridListFlow = MutableSharedFlow<List<GridConfigBean>>()
    val resultGridListFlow = _resultGridListFlow.asSharedFlow()
    /**
     * Holds sgSn plus address data, taken either from the install step or from the server's
     * address map.
     */
    private val _deviceInfoFlow = MutableSharedFlow<Map<String,String>>()
    val deviceInfoFlow = _deviceInfoFlow.asSharedFlow()

    private val _sellingGridEvent = SharedFlowEvents<SellingGridConfig>()
    val sellingGridEvent = _sellingGridEvent.asSharedFlow()


    /**
     * Chooses where the device id and address data come from, so it must be set before
     * updateToNetwork or fetchDeviceAddressAndPostMail run.
     */
    var fromInstall = false
    /**
     * The defaults are emitted first so the list shows at once; the values read from the device
     * arrive later through eventData.
     */
    fun fetchDefaultGridConfigList(context: Context, area: GridConfigArea) {
        val gridConfigBeanList = GridConfigBeanFactory.getGridConfigListForArea(context,area)
        viewModelScope.launch {
            _resultGridListFlow.emit(gridConfigBeanList)
            loadConfigFromBle(gridConfigBeanList)
        }
    }

    //    从ble读配置参数
    suspend fun loadConfigFromBle(beanList: List<GridConfigBean>) {
        // Without a connected device nothing is read, and the UI is asked to show the Bluetooth
        // prompt.
        if (BluetoothUtils.connectDevice == null) {
            setEvent(_viewEvent, arrayOf(ViewEvent.ShowBleDialog))
            return
        }
        // The dialog is dismissed here only when the factory reports the read as not started.
        // Otherwise a read response handled in eventData dismisses it.
        setEvent(_viewEvent, arrayOf(ViewEvent.ShowDialog))
        if (!GridConfigBeanFactory.loadGridConfigFromBle(beanList)) {
            setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog))
        }
        // The selling read is requested only if a selling config was set before this call.
        if (sellingGridConfig != null) {
            BluetoothUtils.instance.bleWrite(BleCommand.sellingGridConfig)
        }
    }

//    修改时间
    fun setTimeToBle() = viewModelScope.launch {
        // Writes the fixed value 2 to the address built by int2ByteArray2; the device's reply is
        // handled in eventData like any other write.
        if (BluetoothUtils.connectDevice != null) {
            BluetoothUtils.instance.bleWrite(BleCommand.customCommand(int2ByteArray2(1548), listOf(2)))
        }else{
            setEvent(_viewEvent, arrayOf(ViewEvent.ShowBleDialog))
        }
    }

    //    测试命令用来修改配置
    fun setGridConfigToBle(bean: GridConfigBean) = viewModelScope.launch{
        if (BluetoothUtils.connectDevice == null) {
            setEvent(_viewEvent, arrayOf(ViewEvent.ShowBleDialog))
            return@launch
        }
        // Logs whether this bean starts a new batch.
        LogUtil.json("setGridConfigToBle--isEmpty:" + gridConfigListToBeWrite.isEmpty())
//验证是否在离网状态下
        if (gridConfigListToBeWrite.isEmpty()) {
            // Only the first bean of a batch sends the state read. Beans queued before the reply
            // join the same batch; for example, queuing A and then B gives one state read and a
            // queue of {A, B}.
            setEvent(_viewEvent, arrayOf(ViewEvent.ShowDialog))
            BluetoothUtils.instance.bleWrite(BleCommand.deviceStateAndCurrentMode)
        }
        // The bean is added after the read is sent, and the reply is processed in a later
        // eventData coroutine, so it is already queued when handleDeviceState writes.
        gridConfigListToBeWrite[bean.name] = bean
    }

    //写入配置
    private fun writeGridConfigList() {
        // All queued beans go out in one saveToBle call. The map is not cleared here, because
        // entries are removed one by one as write acknowledgements arrive.
        if (gridConfigListToBeWrite.isNotEmpty()) {
            GridConfigBeanFactory.saveToBle(gridConfigListToBeWrite.values.toList())
        }
    }

    //处理设备状态与当前模式
    private suspend fun handleDeviceState(data: RawModbusBean){
        // A reply with no values counts as status 1 and so takes the write branch.
        val deviceStatus = data.value.getOrElse(0){1}.toInt()
        val workMode = data.value.getOrElse(1){-1}.toInt()
        // Any status other than 4 writes the queue and the selling config. Status 4 drops the
        // queue, dismisses the dialog and emits showDialog.
        if (deviceStatus != 4) {
            writeGridConfigList()
            writeSellingConfig()
        } else {//不是离网状态需要提示
            gridConfigListToBeWrite.clear()
            setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog))
            _showDialog.emit(true)
        }
    }

    //写入卖电配置
    private fun writeSellingConfig() {
        // The enable register is always written when a config exists. sellingEnable 1 then also
        // writes the power limit and 2 writes the percentage, so for example 2 sends enable and
        // then rate, while 0 sends enable only.
        if (sellingGridConfig != null) {
            BluetoothUtils.instance.bleWrite(BleCommand.customCommand(BleAddress.EU_SELLING_ENABLE, listOf(sellingGridConfig?.sellingEnable ?: 0)))
        }
        if (sellingGridConfig?.sellingEnable == 1) {
            BluetoothUtils.instance.bleWrite(BleCommand.customCommand(BleAddress.EU_SELLING_VALUE, listOf(sellingGridConfig?.sellingPowerLimit ?: 0)))
        }
        if (sellingGridConfig?.sellingEnable == 2) {
            BluetoothUtils.instance.bleWrite(BleCommand.customCommand(BleAddress.EU_SELLING_RATE, listOf(sellingGridConfig?.sellingPowerPercent ?: 0)))
        }
    }

    //    处理接收的蓝牙数据
    fun eventData(gridConfigList:List<GridConfigBean>,data: RawModbusBean) = viewModelScope.launch{
         // gridConfigList must be the list currently shown, because responses are matched against
         // it.
         if (data.isSuccess()) {
            when (data.isModel()) {
                CommandMode.Read -> { //读返回
                    //判断是否时设备状态和当前模式
                    if (data.isCommand(BleAddress.HOME_DEVICE_STATE)) {
                        // A state reply ends here, and handleDeviceState performs any writes.
                        handleDeviceState(data)
                        return@launch
                    }
//                    请求欧洲的数据返回
                    if (data.isCommand(BleAddress.EU_SELLING_ENABLE)){
//                        onOff,mode,power
                        val onOff = data.value.getOrElse(0){0}.toInt()
                        // The reply holds three values in order. Missing ones default to 0, -1 and
                        // -1.
                        val mode = data.value.getOrElse(1){-1}.toInt()
                        val power = data.value.getOrElse(2){-1}.toInt()
                        // Storing the config makes later loads and writes include the selling
                        // registers.
                        sellingGridConfig = SellingGridConfig(onOff,mode,power)
                        setEvent(_sellingGridEvent, arrayOf(sellingGridConfig!!))
                        setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog))
                        return@launch
                    }

                    // Only non-empty matches are emitted. With a selling config present the dialog
                    // stays open until the selling read reply arrives.
                    val list = GridConfigBeanFactory.acceptBleDataForRead(gridConfigList,data)
                    if (list.isNotEmpty()) {
                        _resultGridListFlow.emit(list)
                        if (sellingGridConfig == null) {
                            setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog))
                        }
                    }
                }

                // Both write modes are handled alike here, but failures are split by mode further
                // down.
                CommandMode.SingleWrite, CommandMode.BatchWrite -> {
                    if (data.isCommand(BleAddress.EU_SELLING_ENABLE)) {
                        // With sellingEnable 0 no value register follows, so this acknowledgement
                        // triggers the sync. For 1 or 2 the later rate or value acknowledgement
                        // does it.
                        if (sellingGridConfig != null && sellingGridConfig!!.sellingEnable == 0) updateToNetwork()
                        return@launch
                    }
//                    处理欧洲写成功的返回
                    if (data.isCommand(BleAddress.EU_SELLING_RATE) || data.isCommand(BleAddress.EU_SELLING_VALUE)) {
                        // updateToNetwork returns at once when no grid beans are waiting to be
                        // synced.
                        updateToNetwork()
                        return@launch
                    }

                    // The bean taken from the queue is the one that was queued, not the bean from
                    // gridConfigList with the same name.
                    val list = GridConfigBeanFactory.acceptBleDataForWrite(gridConfigList,data)
                    val successList = mutableListOf<GridConfigBean>()
//                    找到返回上边的item
                    list.forEach {
                        if (gridConfigListToBeWrite[it.name] != null) {
                            successList.add(gridConfigListToBeWrite[it.name]!!)
                            gridConfigListToBeWrite.remove(it.name)
                        }
                    }
//                    从successList中的item找到服务器key不是空的 添加到发送到服务器的集合
                    if (successList.isNotEmpty()) {
                        successList.forEach {
                            if (it.uploadKey.isNotEmpty()) {
                                gridConfigListToBeSyncWithServer.add(it)
                            }
                        }
                    }
                    // Emits only this reply's successes. For example, with A and B queued, A's
                    // acknowledgement emits nothing and B's emits [B].
                    if (gridConfigListToBeWrite.isEmpty()) {
                        _resultGridListFlow.emit(successList)
                        // With a selling config present, the sync waits for the selling
                        // acknowledgements instead.
                        if (gridConfigListToBeSyncWithServer.isNotEmpty() && sellingGridConfig == null) {
                            updateToNetwork()
                        } else if (sellingGridConfig == null) {
                            setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success))))
                        }
                    }
                }
                else -> {}
            }
        } else {
            // Every failure path empties the queue and dismisses the dialog with a toast of
            // data.errorMessage.
            when (data.isModel()) {
                CommandMode.Read -> {
                    val list = GridConfigBeanFactory.acceptBleDataForReadFail(gridConfigList,data)
                    if (list) {
                        setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))))
                    }
                    gridConfigListToBeWrite.clear()
                    if (!list) {
                        setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))))
                    }
                }
                CommandMode.SingleWrite -> {
                    val list = GridConfigBeanFactory.acceptBleDataForWrite(gridConfigList,data)
                    if (list.isNotEmpty()) {
                        setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))))
                        gridConfigListToBeWrite.clear()
                    }
                    gridConfigListToBeWrite.clear()
                    if (list.isEmpty()) {
                        setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))))
                    }
                }
                else -> {
                    // Failures of any other mode, batch writes included, land here.
                    gridConfigListToBeWrite.clear()
                    setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(data.errorMessage))))
                }
            }
        }
    }

    /**
     * Must be called before loadConfigFromBle for the selling read to be requested.
     */
    fun setSellingGridConfig(sellingGridConfig:SellingGridConfig){
        this.sellingGridConfig = sellingGridConfig
    }

    //发送到服务器
    private fun updateToNetwork() {
        // Nothing is posted, and no dialog is dismissed, when there is nothing to sync.
        if (gridConfigListToBeSyncWithServer.isEmpty()) return
        viewModelScope.launch {
            // The work is wrapped in a flow so that catch handles request errors and onCompletion
            // dismisses the dialog on both success and failure.
            flow<Int> {
                val devId = if (fromInstall) {
                    installStepBean.deviceId
                } else {
                    MMKVUtil.decodeParcelable("user", UserBean::class.java)?.defDevId
                }
                val params = HashMap<String, Any>()
                // A missing device id is sent as an empty string.
                params["devId"] = devId ?: ""
                params["formType"] = "1"
                GridConfigBeanFactory.setNetworkParams(
                    gridConfigListToBeSyncWithServer,
                    params
                )
                // Cleared right after copying, so the next batch starts empty even if the request
                // then fails.
                gridConfigListToBeSyncWithServer.clear()

                if (sellingGridConfig != null) {
                    params["sellingEnable"] = sellingGridConfig?.sellingEnable ?: 0
                    params["sellingPowerLimit"] = sellingGridConfig?.sellingPowerLimit ?: 0
                    params["sellingPowerPercent"] = sellingGridConfig?.sellingPowerPercent ?: 0
                }
                // The selling fields, when present, are sent in the same request as the grid
                // parameters.
                val jsonBean = Api.api()
                    .saveDebugConfig(params.toRequestBody())
                // A failure toast shows only when isSuccess is false and data is zero or less.
                // Every other reply shows the success toast.
                if (!jsonBean.isSuccess() && jsonBean.data.toInt() <= 0) {
                    setEvent(_viewEvent, arrayOf(ViewEvent.ShowToast(jsonBean.message ?: "")))
                } else {
                    setEvent(_viewEvent, arrayOf(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success), isSuccess = true)))
                }
            }.catch {
                // Only the second element of the pair returned by call is shown to the user.
                val error = call(it)
                setEvent(_viewEvent, arrayOf(ViewEvent.ShowToast(error.second)))
            }.onCompletion {
                setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog))
            }.collect()
        }
    }
    //    从服务器上获取地址和sgSn
    fun fetchDeviceAddressAndPostMail() {
        viewModelScope.launch {
            // The install path takes every value from installStepBean and makes no network
            // request.
            if (fromInstall) {
                val stepBean = installStepBean
                val deviceId = stepBean.deviceId
                val sgSn = stepBean.sgSn
                val map = mapOf("sgSn" to sgSn, "zipCode" to stepBean.mailCode, "address" to stepBean.addressName)
                _deviceInfoFlow.emit(map)
            }else{
                val user = MMKVUtil.decodeParcelable("user", UserBean::class.java)
                val devId = user?.defDevId
                val sgSn = user?.defDevSgSn
                // With no default device there is nothing to look up, so the dialog is dismissed
                // and the add-device tip is shown.
                if (devId.isNullOrEmpty()) return@launch setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog,ViewEvent.ShowToast(BaseApplication.context.getString(R.string.add_device_tips))))
                deviceRepository.getAddressById(devId).onSuccess {
                    LogUtil.d("获取设备地址返回了： " + it)
                    // The server map is copied so that sgSn can be added, as an empty string if
                    // the user has none.
                    val map = it.toMutableMap()
                    map["sgSn"] = sgSn ?: ""
                    _deviceInfoFlow.emit(map)
                }.onFailure {
                    // Falls back to NetException.UNKNOWN_ERROR when the failure carries no
                    // message.
                    val error = it.message ?: NetException.UNKNOWN_ERROR
                    setEvent(_viewEvent, arrayOf(ViewEvent.DismissDialog,ViewEvent.ShowToast(error)))
                }
            }
        }
    }
}
