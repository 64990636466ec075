/*
 * Runs the device-binding steps of an install flow: it calls the backend and hands each result to
 * the screen through shared flows. Each public method launches a coroutine in viewModelScope and
 * wraps its request in a cold flow. The flow shows a loading dialog, emits the payload on its own
 * flow on success, and dismisses the dialog with a toast on a failed result or a thrown error.
 * checkSn chains into getScanDeviceInfo when the server status is 200, so scanFlow fires only
 * after a passing check. The data flows have no replay, so a result emitted with no subscriber is
 * lost.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.CheckSnBean
import com.velrelix.epcube.data.netbean.DeviceBean
import com.velrelix.epcube.data.netbean.SnDeviceInfo
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.activity.config.ViewEvent
import com.velrelix.epcube.utils.ble.isInstallLite
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InstallBindDeviceViewModel: ViewModel() {

    /**
     * Collectors get lists of events, matching setEvent calls that pass several events at once,
     * such as a dismiss plus a toast.
     */
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    private val _scanFlow= MutableSharedFlow<SnDeviceInfo?>()
    val scanFlow = _scanFlow.asSharedFlow()

    private val _deviceBeanFlow= MutableSharedFlow<DeviceBean?>()
    val deviceBeanFlow = _deviceBeanFlow.asSharedFlow()

    private val _checkSnFlow= MutableSharedFlow<CheckSnBean?>()
    val checkSnFlow = _checkSnFlow.asSharedFlow()

    private val _checkMailCodeFlow= MutableSharedFlow<Boolean>()
    val checkMailCodeFlow = _checkMailCodeFlow.asSharedFlow()





    /**
     * Called only from checkSn on status 200. checkSn leaves its dialog open on that path, so this
     * onStart shows the dialog again and this method's own result closes it.
     */
    private fun getScanDeviceInfo(sgSn:String){
        viewModelScope.launch {
            flow<Unit> {
                val result = Api.api().scanSgsn(sgSn)
                if (result.isSuccess){
                    setEvent(_viewEvent,ViewEvent.DismissDialog)
                    // The data may be null and is emitted as it is, since the flow's type is
                    // nullable.
                    _scanFlow.emit(result.data)
                }else{
                    setEvent(_viewEvent,ViewEvent.DismissDialog, ViewEvent.ShowToast(result.message?:""))

                }
            }.onStart {
                setEvent(_viewEvent,ViewEvent.ShowDialog)

            }.catch {
                // The second item of the pair returned by call becomes the toast text.
                val info = call(this,it)
                setEvent(_viewEvent,ViewEvent.DismissDialog, ViewEvent.ShowToast(info.second))
            }.collect()
        }
    }

    fun checkSn(sgSn:String,sgSnList:List<String>){
        viewModelScope.launch {
            flow<Unit>{
                val params: HashMap<String, Any?> = hashMapOf(
                    "sgSn" to sgSn,
                    "snItems" to sgSnList,
                    "devType" to if (isInstallLite()) "1" else "0"
                )
                val result = Api.api().checkSn(params.toRequestBody())
                if (result.isSuccess){
                    val bean = result.data
                    // If a successful result has no data, the !! throws, and the catch below turns
                    // that into a dismiss plus a toast.
                    if (bean!!.status == 200){
                        getScanDeviceInfo(sgSn)
                    }else{
                        // Any status other than 200 publishes the bean instead of going on to the
                        // scan lookup.
                        _checkSnFlow.emit(bean)
                        setEvent(_viewEvent,ViewEvent.DismissDialog)
                    }
                }else{
                    setEvent(_viewEvent,ViewEvent.DismissDialog, ViewEvent.ShowToast(result.message?:""))
                }
            }.onStart {
                setEvent(_viewEvent,ViewEvent.ShowDialog)
            }.catch {
                val info = call(this,it)
                setEvent(_viewEvent,ViewEvent.DismissDialog, ViewEvent.ShowToast(info.second))
            }.collect()
        }
    }

    fun checkMailCode(addressId:String,mailCode:String){
        viewModelScope.launch {
            flow<Unit>{
                val params: HashMap<String, Any?> = hashMapOf(Pair("addressIds", addressId), Pair("mailCode", mailCode))
                val result = Api.api().checkMailCode(params.toRequestBody())
                LogUtil.d("checkMailCode--$params")

                if (result.isSuccess){
                    // Only true is ever emitted, so on a failure collectors get no value here,
                    // just the toast.
                    _checkMailCodeFlow.emit(true)
                    setEvent(_viewEvent,ViewEvent.DismissDialog)
                }else{
                    setEvent(_viewEvent,ViewEvent.DismissDialog,ViewEvent.ShowToast(result.message?:""))
                }
            }.onStart {
                setEvent(_viewEvent,ViewEvent.ShowDialog)
            }.catch {
                val info = call(this,it)
                setEvent(_viewEvent,ViewEvent.DismissDialog,ViewEvent.ShowToast(info.second))

            }.collect()
        }
    }

    fun deviceBindAddressInfo(devId: String,countryCode:String,countryNameEn:String){
        viewModelScope.launch {
            flow<Unit>{
                // The dialog is shown inside the flow body here, not in onStart, but still before
                // the request.
                setEvent(_viewEvent,ViewEvent.ShowDialog)
                val params = hashMapOf(Pair("devId", devId))
                // Empty country fields are left out of the body rather than sent blank. For
                // example, with countryCode "" and countryNameEn "X", only devId and countryNameEn
                // are sent.
                if (countryCode.isNotEmpty()) params.put("countryCode",countryCode)
                if (countryNameEn.isNotEmpty()) params.put("countryNameEn",countryNameEn)
                val result = Api.api().deviceBindAddressInfo(params.toRequestBody())
                if (result.isSuccess){
                    setEvent(_viewEvent,ViewEvent.DismissDialog)
                    _deviceBeanFlow.emit(result.data)
                }else{
                    setEvent(_viewEvent,ViewEvent.DismissDialog,ViewEvent.ShowToast(result.message?:""))

                }
            }.catch {
                val info = call(this,it)
                setEvent(_viewEvent,ViewEvent.DismissDialog,ViewEvent.ShowToast(info.second))

            }.collect()
        }
    }
}
