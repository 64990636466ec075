/*
 * Runs two network requests for one device: a status query by its serial and a card activation
 * with its serial and ICCID, both read from snIccidBean, which callers set through setSNIccid
 * beforehand. Each request is a cold flow collected at once in viewModelScope. Start shows a
 * dialog. A response with code 0 is emitted on its own shared flow; any other code shows a generic
 * error toast. An exception shows a toast of its mapped message, and completion dismisses the
 * dialog.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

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

class CardActivationViewModel :ViewModel() {

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Both requests read this at the moment they run, so it must be replaced through setSNIccid
     * before query or activeCard is called.
     */
    var snIccidBean = SnIccidBean()


    fun setSNIccid(bean: SnIccidBean) {
        snIccidBean = bean
    }

    /**
     * With no replay or buffer, a result emitted while nothing collects is dropped; with
     * collectors, emit suspends until they take it.
     */
    private val _queryFlow = MutableSharedFlow<QueryCardBean>()
    val queryFlow = _queryFlow.asSharedFlow()


    fun query() {
        viewModelScope.launch {
            flow<String> {
                // The request body maps "devices" to a one-element array holding the current
                // serial.
                val map = hashMapOf<String, Array<String>>("devices" to arrayOf(snIccidBean.SN))
                val body = Api.api().queryStatus(map.toRequestBody())
                // Only code 0 reaches queryFlow; any other code gives just the generic toast.
                if (body.code == 0) {
                    _queryFlow.emit(body)
                } else {
                    setEvent(_viewEvent, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.unknown_error)))
                }
            }.onStart {
                setEvent(_viewEvent, ViewEvent.ShowDialog)
            }.catch { e ->
                call(e).apply {
                    setEvent(
                        _viewEvent, ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(second)
                    )
                }
            }.onCompletion {
                // This runs after success, a non-zero code or a caught exception alike, so the
                // dialog is always dismissed.
                setEvent(_viewEvent, ViewEvent.DismissDialog)
            }.collect()
        }
    }

    private val _activeFlow = MutableSharedFlow<ActiveCardBean>()
    val activeFlow = _activeFlow.asSharedFlow()

    fun activeCard() {
        viewModelScope.launch {
            // An ICCID of "-1" stops here with a toast asking for the device status, and no
            // request is sent.
            if (snIccidBean.ICCID == "-1") {
                setEvent(_viewEvent, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.please_get_the_device_status)))
                return@launch
            }
            flow<String> {
                // The activation body is a list holding a single map with the "sn" and "iccid"
                // keys.
                val ls = listOf<HashMap<String, String>>(
                    hashMapOf(
                        "sn" to snIccidBean.SN,
                        "iccid" to snIccidBean.ICCID
                    )
                )
                val body = Api.api().activeCard(ls.toRequestBody())
                if (body.code == 0) {
                    _activeFlow.emit(body)
                } else {
                    setEvent(_viewEvent, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.unknown_error)))
                }
            }.onStart {
                setEvent(_viewEvent, ViewEvent.ShowDialog)
            }.catch { e ->
                call(e).apply {
                    setEvent(
                        _viewEvent, ViewEvent.DismissDialog,
                        ViewEvent.ShowToast(second)
                    )
                }
            }.onCompletion {
                setEvent(_viewEvent, ViewEvent.DismissDialog)
            }.collect()
        }
    }
}
