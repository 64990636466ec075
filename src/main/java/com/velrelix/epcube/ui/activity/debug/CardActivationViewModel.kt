/*
 * Queries a device's card status and activates its card over the network, using the stored SN and
 * ICCID pair. Each request runs in viewModelScope as a cold flow: onStart asks the UI to show a
 * dialog, the body calls the Api and emits a successful bean to queryFlow or activeFlow, catch
 * turns failures into a toast, and onCompletion dismisses the dialog. setSNIccid should precede
 * query or activeCard, and the UI collects viewEvent for dialog and toast instructions.
 */
package com.velrelix.epcube.ui.activity.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.ActiveCardBean
import com.velrelix.epcube.data.netbean.QueryCardBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.SnIccidBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CardActivationViewModel : ViewModel() {
    private val _viewEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    var snIccidBean = SnIccidBean()

    fun setSNIccid(bean: SnIccidBean) {
        snIccidBean = bean
    }

    /**
     * With no replay or buffer, a result emitted while nothing collects is dropped.
     */
    private val _queryFlow = MutableSharedFlow<QueryCardBean>()
    val queryFlow = _queryFlow.asSharedFlow()

    private val _activeFlow = MutableSharedFlow<ActiveCardBean>()
    val activeFlow = _activeFlow.asSharedFlow()


    fun query() {
        viewModelScope.launch {
            // The flow never emits a value; the trailing collect() only starts it so its side
            // effects run.
            flow<String> {
                // The body wraps the single SN in an array under "devices".
                val map = hashMapOf("devices" to arrayOf(snIccidBean.SN))
                val bean = Api.api().queryStatus(map.toRequestBody())
                // Any non-zero code gives a generic unknown-error toast and nothing on queryFlow.
                if (bean.code == 0) _queryFlow.emit(bean) else _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(
                    R.string.unknown_error)))
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                val message = call(it)
                _viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(message.second)
                )
            }.onCompletion {
                // onCompletion also runs after catch, so a failure sends DismissDialog twice.
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }

    fun activeCard() {
        viewModelScope.launch {
            // An ICCID of "-1" stops activation with a prompt to fetch device status, before any
            // dialog is shown.
            if (snIccidBean.ICCID == "-1") {
                _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.please_get_the_device_status)))
                return@launch
            }
            flow<String> {
                // The body is a one-element list holding an sn and iccid map.
                val list = listOf(hashMapOf("sn" to snIccidBean.SN, "iccid" to snIccidBean.ICCID))
                val bean = Api.api().activeCard(list.toRequestBody())
                if (bean.code == 0) _activeFlow.emit(bean) else _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(
                    R.string.unknown_error)))
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                val message = call(it)
                _viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(message.second)
                )
            }.onCompletion {
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }
}
