/*
 * Loads one install record by sending a single key/value pair to the API, then reports the outcome
 * through two shared flows. Each call of queryInstallLogInfo runs a cold flow inside
 * viewModelScope: a dialog event comes first, then the request, then a toast on failure or a
 * stored and emitted record on success, and a dismiss event at the end. installBean keeps the
 * latest result for synchronous reads.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.BaseBean
import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InstallLogViewModel : ViewModel() {
    /**
     * With no replay, events reach only collectors subscribed when they are emitted.
     */
    private val _viewEvent = MutableSharedFlow<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()
    /**
     * Stays null until a successful response arrives.
     */
    var installBean: InstallBean? = null
    private val _installDetail = MutableSharedFlow<InstallBean?>()
    val installDetail = _installDetail.asSharedFlow()
    fun queryInstallLogInfo(key: String, valueId: String) {
        viewModelScope.launch {
            // This flow emits nothing. It only lets the request run between the onStart, catch and
            // onCompletion hooks.
            flow<UserBean> {


                val map =
                    HashMap<String, String>()
                map[key] = valueId
                val bean: BaseBean<InstallBean?> = Api.api().queryInstallLogInfo(map)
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
                        // The queried id becomes the last constructor argument, and every other
                        // field is null.
                        installBean = InstallBean(
                            null,
                            null, null, null, null, null, null, null, valueId
                        )
                    }
                    // Emits the raw bean.data, so observers can receive null while installBean
                    // holds the placeholder.
                    _installDetail.emit(bean.data)
                }

            }

                .onStart {
                    _viewEvent.setEvent(ViewEvent.ShowDialog)
                }
                .catch { e ->

                    val data = call(e)
                    // call(e) turns the exception into a pair, and its second element is shown as
                    // the toast text.
                    _viewEvent.setEvent(ViewEvent.ShowToast(data.second))
                }
                .onCompletion {
                    // onCompletion runs after success, failure or cancellation, so the dialog is
                    // always dismissed.
                    _viewEvent.setEvent(ViewEvent.DismissDialog)
                }
                .collect()
        }
    }
}
