/*
 * Drives device configuration by switching the default device on the server and loading the device
 * list, each in a viewModelScope coroutine. Each request runs in a flow that emits nothing and is
 * started by collect(), so onStart shows a dialog first and catch turns exceptions into a dismiss
 * plus toast. A successful switch updates the stored user, drops BLE connections and then
 * refreshes the list, which reaches observers through homeDeviceListFlow.
 */
package com.velrelix.epcube.ui.activity.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.getUserBean
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class DeviceConfigViewModel : ViewModel() {
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()


    /**
     * With no replay or buffer, a list emitted while nothing collects is dropped, and emit
     * suspends until current collectors receive it.
     */
    private val _homeDeviceListFlow = MutableSharedFlow<List<HomeDeviceBean>>()
    val homeDeviceListFlow = _homeDeviceListFlow.asSharedFlow()

    /**
     * 切换设备
     */
    fun switchDevice(deviceId: String) {
        viewModelScope.launch {
            flow<HomeDataStatusBean> {
                val bean = Api.api().switchDevice(deviceId)
                if (bean.isSuccess) {
                    val old = getUserBean()
                    // Keeps every other field of the stored user and replaces only defDevId with
                    // the chosen id.
                    val new = old?.copy(defDevId = deviceId)
                    MMKVUtil.encode("user", new)
                    BleManager.getInstance().disconnectAllDevice()
                    // This launches its own coroutine, whose ShowDialog and later DismissDialog
                    // close the dialog opened by this switch, since this success path sends no
                    // DismissDialog itself.
                    getDeviceList()//切换成功后刷新数据
                } else {
                    val errorMsg = bean.message ?: BaseApplication.context.getString(
                        R.string.unknown_error
                    )
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(errorMsg))
                }
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch { e ->
                val error = call(e)
                _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(error.second))
            }.collect()
        }
    }

    /**
     * 获取设备列表信息
     */
    fun getDeviceList() {
        viewModelScope.launch {
            flow<List<HomeDeviceBean>> {
                val bean = Api.api().deviceList()
                if (bean.isSuccess) {
                    _viewEvent.setEvent(ViewEvent.DismissDialog)
                }
                // A success with null data falls to the else branch and shows a toast with the
                // server message or the unknown error text.
                if (bean.isSuccess && bean.data != null) {
                    _homeDeviceListFlow.emit(bean.data)
                } else {
                    val errorMsg = bean.message ?: BaseApplication.context.getString(
                        R.string.unknown_error
                    )
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(errorMsg))
                }
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch { e ->
                val error = call(e)
                _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(error.second))
            }.collect()
        }
    }

    /**
     * 存在已连接的设备
     */
    var connectBean: HomeDeviceBean? = null

}
