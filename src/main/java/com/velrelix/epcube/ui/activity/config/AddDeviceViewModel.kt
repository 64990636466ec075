/*
 * Drives the add-device screen: each public method launches a coroutine in viewModelScope and
 * hands the work to helpers in this package, which take the view model and write its internal
 * flows and fields. A SN check shows a dialog and calls the server. With status 200 it goes on to
 * load the scanned device; otherwise it dismisses the dialog with a result or a toast.
 * requestBean, userBean, deviceBean and scanBean are mutable state shared with those helpers.
 */
package com.velrelix.epcube.ui.activity.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.CheckSnBean
import com.velrelix.epcube.data.netbean.DeviceBean
import com.velrelix.epcube.data.netbean.SnDeviceInfo
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.data.requestbean.AddDeviceBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.helper.GsonUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class AddDeviceViewModel : ViewModel() {


    /**
     * The underscored flows are written by the top-level helpers in this package, which is why
     * they are internal.
     */
    internal val _viewEvent = SharedFlowEvents<ViewEvent>()
    /**
     * A plain MutableSharedFlow has no replay or buffer, so emit suspends until every current
     * subscriber takes the value, and a value emitted with no subscriber is lost.
     */
    internal val _scanFlow = MutableSharedFlow<SnDeviceInfo>()
    internal val _deviceBeanFlow = MutableSharedFlow<DeviceBean>()
    internal val _checkSnFlow = MutableSharedFlow<CheckSnBean>()
    internal val _bindDeviceFlow = MutableSharedFlow<Pair<Boolean,String>>()
    internal val _checkDevVerifySn = MutableSharedFlow<String>()

    val viewEvent = _viewEvent.asSharedFlow()
    val scanFlow = _scanFlow.asSharedFlow()
    val deviceBeanFlow = _deviceBeanFlow.asSharedFlow()
    val checkSnFlow = _checkSnFlow.asSharedFlow()
    val bindDeviceFlow = _bindDeviceFlow.asSharedFlow()

    var requestBean = AddDeviceBean()
    var userBean: UserBean? = null
    var deviceBean : DeviceBean = DeviceBean()
    var scanBean : SnDeviceInfo = SnDeviceInfo()
    fun getScanDeviceInfo(sgSn: String) {
        viewModelScope.launch {
            scanDeviceInfoFlow(sgSn).collect()
        }
    }
    fun checkSn(sgSn: String, sgSnList: List<String>) {
        LogUtil.d("checkSn--snInfo:${GsonUtils.toJson(hashMapOf("sgSn" to sgSn, "snItems" to sgSnList))}")
        viewModelScope.launch {
            // onStart shows the dialog before checkSnCollect sends the request, and catch routes
            // any thrown error to checkSnError, which resets scanBean and dismisses the dialog.
            flow<String> { checkSnCollect(sgSn,sgSnList,this@AddDeviceViewModel) }
                .onStart { checkSnShowDialog(this@AddDeviceViewModel) }
                .catch { checkSnError(it,this@AddDeviceViewModel) }
                .collect()
        }
    }
    fun deviceBindAddressInfo(devId:String,countryCode:String,countryNameEn:String) {
        viewModelScope.launch {
            flow<String> { deviceBindAddressInfoBody(devId,countryCode,countryNameEn) }
                .catch { deviceBindAddressInfoCatch(this, it) }
                .collect()
        }
    }
    fun submitDevice(isCheck: Boolean? = true) {
        LogUtil.d("submitDevice--isCheck:${isCheck},requestBean:${GsonUtils.toJson(requestBean)}")
        viewModelScope.launch {
            // Running the collector inside an outer flow lets its exceptions reach catch; isCheck,
            // true by default, is passed through unchanged.
            flow<String> { SubmitDeviceCollector(this@AddDeviceViewModel, isCheck).collect() }
                .catch { SubmitDeviceErrorHandler(this@AddDeviceViewModel).handle(this, it) }
                .collect()
        }
    }


    internal fun decrypt(
        needSecret: Boolean,
        cipherText:String,
        password: String,
        isPhone:Boolean) {
        viewModelScope.launch {
            decryptFlow(needSecret,cipherText,password,isPhone)
        }

    }
}
