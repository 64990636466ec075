/*
 * Loads one page of messages of the current type from the API and publishes the list on
 * messageEvent, or marks every message of that type read and then reloads the pages shown so far.
 * Each operation runs as a one-shot flow in viewModelScope, which shows a dialog before the
 * request, turns errors into toast events and dismisses the dialog at the end. messageList reports
 * dialogs and toasts through viewEvent, and readAll reports them through dialogEvent. The type and
 * pageNo fields are read when a request starts, so they must be set beforehand.
 */
package com.velrelix.epcube.ui.activity.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.MessageListBean
import com.velrelix.epcube.data.netbean.TimeZoneBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent.DismissDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent.ShowDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent.ShowToast
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class MessageListViewModel: ViewModel() {

    var title = ""
    var type = "0"
    /**
     * Pages count from 1, and readAll also uses this value to size its reload.
     */
    var pageNo = 1
    val pageSize = 20

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * This flow has no replay, so a list emitted while nothing is collecting is lost.
     */
    private val _messageEvent = MutableSharedFlow<List<MessageListBean>>()
    val messageEvent = _messageEvent.asSharedFlow()

    private val _dialogEvent = SharedFlowEvents<ViewEvent>()
    val dialogEvent = _dialogEvent.asSharedFlow()

    fun messageList() {
        suspend fun messageList() {
            Api.api().messageList(type, pageNo, pageSize).apply {
                if (isSuccess) {
                    // data!! throws on a successful reply with null data, and the catch below
                    // turns that into a toast.
                    _messageEvent.emit(data!!)
                } else {
                    _viewEvent?.setEvent(ShowToast(message ?: ""))
                }
            }
        }

        viewModelScope.launch {
            // The flow emits nothing, so collect() only runs the block, framed by onStart, catch
            // and onCompletion.
            flow<List<TimeZoneBean>> {
                messageList()
            }.onStart {
                _viewEvent?.setEvent(ShowDialog)
            }.catch {
                _viewEvent?.setEvent(ShowToast(call(throwable = it).second))
            }.onCompletion {
                // onCompletion runs on success, failure or cancellation, so the dialog is
                // dismissed in each case.
                _viewEvent?.setEvent(DismissDialog)
            }.collect()
        }
    }

    fun readAll() {
        suspend fun readAll() {
            // The type gets a leading slash, so "0" is sent as "/0".
            Api.api().readAll("/$type").apply {
                if (isSuccess) {
                    // Reload every page shown so far in a single request
                    Api.api().messageList(type, 1, pageNo * pageSize).apply {
                        if (isSuccess) {
                            _messageEvent.emit(data!!)
                        } else {
                            _dialogEvent?.setEvent(ShowToast(message ?: ""))
                        }
                    }
                } else {
                    _dialogEvent?.setEvent(ShowToast(message ?: ""))
                }
            }
        }

        viewModelScope.launch {
            flow<List<TimeZoneBean>> {
                readAll()
            }.onStart {
                _dialogEvent?.setEvent(ShowDialog)
            }.catch {
                _dialogEvent?.setEvent(ShowToast(call(throwable = it).second))
            }.onCompletion {
                _dialogEvent?.setEvent(DismissDialog)
            }.collect()
        }
    }

}
