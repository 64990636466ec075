/*
 * Checks a hybrid unit's serial numbers with the server and, if they are accepted, binds the
 * device and refreshes the cached user record. checkSn sends the unit's sgSn and the SN list. On
 * status 200 it builds an AddDeviceBean and passes it to bindDevice; any other status goes out on
 * checkSnFlow. bindDevice validates address, zip code and time zone locally, then calls bindDevice
 * and base in that order before reporting on bindDeviceFlow. Dialog and toast events go through
 * viewEvent, and thrown errors in either flow are turned into toasts via call.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.CheckSnBean
import com.velrelix.epcube.data.requestbean.AddDeviceBean
import com.velrelix.epcube.data.requestbean.SnBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent.DismissDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent.ShowDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent.ShowToast
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InstallHybridNumberModel : ViewModel() {

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Carries the server's CheckSnBean only when its status is not 200; the 200 case goes straight
     * to binding instead.
     */
    private val _checkSnFlow = MutableSharedFlow<CheckSnBean>()
    val checkSnFlow = _checkSnFlow.asSharedFlow()

    /**
     * Bind outcome as a success flag plus a server or error message; the flag is true only after
     * both the bind call and the follow-up base call succeed.
     */
    private val _bindDeviceFlow = MutableSharedFlow<Pair<Boolean, String>>()
    val bindDeviceFlow = _bindDeviceFlow.asSharedFlow()


    /**
     * sgSnList is sent as snItems alongside the unit's own sgSn, while snBeanList is only
     * forwarded into the bind request.
     */
    fun checkSn(installBean: InstallStepBean, sgSnList: List<String>, snBeanList: List<SnBean>) {
        val bodyMap = hashMapOf(
            "sgSn" to installBean.sgSn,
            "snItems" to sgSnList
        )
        LogUtil.d("checkSn:" + bodyMap.toString())
        viewModelScope.launch {
            flow<Unit> {
                val result = Api.api().checkSn(bodyMap.toRequestBody())
                // isSuccess only says the request itself succeeded; the business outcome is
                // data.status, checked below.
                if (result.isSuccess) {
                    val data = result.data!!
                    if (data.status == 200) {
                        // comma-separated list of the non-empty SNs
                        var snItem = ""
                        // Example: ["A", "", "B"] yields "A,B," with a trailing comma, and empty
                        // entries are skipped.
                        sgSnList.forEach {
                            if (it.isNotEmpty()) {
                                snItem += "$it,"
                            }
                        }
                        val bindDeviceBody = AddDeviceBean(
                            addressIds = installBean.addressId,
                            mailCode = installBean.mailCode,
                            name = installBean.deviceName,
                            sgSn = installBean.sgSn,
                            snItems = snItem,
                            timeZone = installBean.timeZoneValue,
                            snData = snBeanList.toMutableList()
                        )
                        // bindDevice launches its own coroutine, so this flow completes without
                        // waiting for the bind; the dialog shown by onStart stays up until
                        // bindDevice dismisses it.
                        bindDevice(bindDeviceBody)
                    } else {
                        _checkSnFlow.emit(data)
                        setEvent(_viewEvent, DismissDialog)
                    }
                } else {
                    // A null message becomes an empty toast.
                    setEvent(_viewEvent, DismissDialog, ShowToast(result.message ?: ""))
                }
            }
                .onStart { setEvent(_viewEvent, ShowDialog) }
                .catch {
                    // call maps the throwable to a pair whose second element is the message shown
                    // to the user.
                    val error = call(it)
                    setEvent(_viewEvent, DismissDialog, ShowToast(error.second))
                }
                .collect()
        }
    }


    private fun bindDevice(requestBean: AddDeviceBean) {
        LogUtil.d("bindDevice--" + GsonUtils.toJson(requestBean))
        viewModelScope.launch {
            flow<Unit> {
                // The dialog is shown inside the flow, so even a local validation failure briefly
                // shows it and then dismisses it.
                setEvent(_viewEvent, ShowDialog)
                // These checks run before any network call, in the order address, zip code, time
                // zone; the first empty field shows its toast and ends the flow.
                if (requestBean.addressIds.isNullOrEmpty()) {
                    setEvent(_viewEvent, DismissDialog, ShowToast(BaseApplication.context.getString(R.string.address_empty)))
                    return@flow
                }
                if (requestBean.mailCode.isNullOrEmpty()){
                    setEvent(_viewEvent, DismissDialog, ShowToast(BaseApplication.context.getString(R.string.zip_code_empty)))
                    return@flow
                }
                if (requestBean.timeZone.isNullOrEmpty()){
                    setEvent(_viewEvent, DismissDialog, ShowToast(BaseApplication.context.getString(R.string.timezone_empty)))
                    return@flow
                }
                val bindResult = Api.api().bindDevice(requestBean.toRequestBody())

                if (bindResult.isSuccess) {
                    // Fetches account data after binding, and only a successful result is stored
                    // under "user".
                    val appInfoResult = Api.api().base()
                    if (appInfoResult.isSuccess) {
                        MMKVUtil.encode("user", appInfoResult.data!!)
                    } else {
                        // If this refresh fails, bindDeviceFlow emits nothing, even though the
                        // bind itself succeeded.
                        setEvent(_viewEvent, DismissDialog, ShowToast(appInfoResult.message ?: ""))
                        return@flow
                    }
                    setEvent(_viewEvent, DismissDialog)
                    _bindDeviceFlow.emit(Pair(true, bindResult.message ?: ""))
                } else {
                    _bindDeviceFlow.emit(Pair(false, bindResult.message ?: ""))
                    setEvent(_viewEvent, DismissDialog, ShowToast(bindResult.message ?: ""))
                }
            }
                .catch {
                    val error = call(it)
                    // An exception from either network call reports failure, so an exception
                    // thrown by base() after a successful bind still emits false.
                    _bindDeviceFlow.emit(Pair(false, error.second))
                    setEvent(_viewEvent, DismissDialog, ShowToast(error.second))
                }
                .collect()
        }
    }
}
