/*
 * A ViewModel that loads an install record by a single query parameter, loads the current user to
 * report whether a default device is set, and starts image upload and install submission through
 * package-level helpers inside viewModelScope. Both loaders wrap their request in a cold flow. The
 * flow shows a dialog on start, turns an API failure or a thrown error into a toast event, and
 * dismisses the dialog on completion. The last loaded record is kept in installBean.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.BaseBean
import com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel.uploadImage as uploadImageTask

class InstallLogViewModel : ViewModel() {
    internal val _viewEvent = SharedFlowEvents<ViewEvent>()
    /**
     * This is a getter, so Api.api() is called again on every access rather than cached.
     */
    internal val repository get() = Api.api()
    val viewEvent = _viewEvent.asSharedFlow()

    private val _installDetail = MutableSharedFlow<InstallBean?>()
    val installDetail = _installDetail.asSharedFlow()

    internal val _installResult = MutableSharedFlow<Boolean>()
    val installResult = _installResult.asSharedFlow()

    private val _noDevice = MutableSharedFlow<Pair<Int, Boolean>>()
    /**
     * Holds the caller's type together with true when the saved user has no default device id.
     */
    val noDevice = _noDevice.asSharedFlow()//是否绑定设备

    var installBean: InstallBean? = null

    fun uploadImage(
        file: List<ImageBean>,
        phoneCode: String,
        phone: String,
        description: String,
        userEmail: String,
        devId:String,
    ) {
        viewModelScope.launch {
            // The helper receives phone before userEmail and phoneCode, which is a different order
            // from this method's parameters.
            uploadImageTask(file, phone, userEmail, phoneCode, description, devId)
        }
    }

    internal fun submitInstall(devId:String) {
        viewModelScope.launch {
            submitInstallFlow(devId)
        }
    }

    fun queryInstallLogInfo(key: String, valueId: String) {

        viewModelScope.launch {
            flow<UserBean> {


                val map =
                    HashMap<String, String>()
                map[key] = valueId
                // The request map always has exactly one entry: key mapped to valueId.
                val bean: BaseBean<InstallBean> = Api.api().queryInstallLogInfo(map)
                if (!bean.isSuccess) {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            bean.message ?: ""
                        )
                    )
                } else {
                    installBean = bean.data
                    LogUtil.d("queryInstallLogInfo--" + bean.data + ",map:" + map)
                    // fall back to an empty record that only carries the queried id
                    if (installBean == null) {
                        installBean = InstallBean(
                            null,
                            null, null, null, null, null, null, null, valueId
                        )
                    }
                    // This emits bean.data, not installBean, so observers receive null even when
                    // the fallback record above was built.
                    _installDetail.emit(bean.data)
                }

            }

                .onStart {
                    // Runs before the request, so the dialog is visible while the call is in
                    // flight.
                    _viewEvent.setEvent(ViewEvent.ShowDialog)
                }
                .catch { e ->

                    val data = call(e)
                    // The second element of call's result is the message shown to the user.
                    _viewEvent.setEvent(ViewEvent.ShowToast(data.second))
                }
                .onCompletion {
                    // Runs after success, an API failure or a caught exception, so the dialog is
                    // always dismissed.
                    _viewEvent.setEvent(ViewEvent.DismissDialog)
                }
                .collect()
        }
    }

    fun getUserBean(type: Int) {
        viewModelScope.launch {
            flow<UserBean> {
                val response = Api.api().base()
                if (response.isSuccess) {
                    //保存用户信息
                    MMKVUtil.encode("user", response.data)
                    delay(100)
                    // Both null and "" count as no device. For example, calling with type 2 when
                    // defDevId is null emits (2, true).
                    val noDevice = response.data.defDevId.isNullOrEmpty()
                    _noDevice.emit(Pair(type,noDevice))
                } else {
                    // On failure only a toast is sent, and noDevice emits nothing.
                    setEvent(
                        this@InstallLogViewModel._viewEvent,
                        ViewEvent.ShowToast(response.message ?: "")
                    )
                }
            }.onStart {
                setEvent(this@InstallLogViewModel._viewEvent, ViewEvent.ShowDialog)
            }.catch {
                val error = call(it)
                setEvent(this@InstallLogViewModel._viewEvent, ViewEvent.ShowToast(error.second))
            }.onCompletion {
                setEvent(this@InstallLogViewModel._viewEvent, ViewEvent.DismissDialog)
            }.collect()
        }
    }


}
