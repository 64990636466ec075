/*
 * Loads one message's detail for the detail screen and holds it in a state flow, with one-off
 * dialog and toast events sent on a separate shared flow. Set messageId before calling
 * messageDetail(). Unread messages are marked read on the server before the detail is published.
 * sendMessage lets a caller publish a bean it already has, without a request.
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class MessageDetailViewModel : ViewModel() {

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Starts with an empty bean, so collectors get a value before any load finishes.
     */
    private val _messageEvent = MutableStateFlow(MessageListBean())
    val messageEvent = _messageEvent.asStateFlow()

    var messageId: String = ""

    fun sendMessage(messageListBean: MessageListBean) {
        viewModelScope.launch {
            _messageEvent.emit(messageListBean)
        }
    }

    fun messageDetail() {
        viewModelScope.launch {
            // The detail is pushed straight into the state flow; the flow itself emits nothing.
            flow<List<TimeZoneBean>> {
                // Read once, so the detail and read requests use the same id even if messageId
                // changes mid-request.
                val id = messageId
                val bean = Api.api().messageDetail(id)
                if (bean.isSuccess) {
                    // If the response succeeds but has null data, this throws; catch below turns
                    // that into a toast.
                    val data = bean.data!!
                    if (data.ready == "0") {
                        val messageReadBean = Api.api().readMessage(id)
                        if (!messageReadBean.isSuccess) {
                            // A failed read only shows a toast; the detail is still emitted below.
                            setEvent(_viewEvent, ViewEvent.ShowToast(messageReadBean.message ?: ""))
                        }
                    }
                    _messageEvent.emit(data)
                } else {
                    setEvent(_viewEvent, ViewEvent.ShowToast(bean.message ?: ""))
                }
            }
                .onStart {
                    setEvent(_viewEvent, ViewEvent.ShowDialog)
                }
                .catch {
                    // Only the second element of call's result is used, as the toast text.
                    val e = call(it)
                    setEvent(_viewEvent, ViewEvent.ShowToast(message = e.second))
                }
                .onCompletion {
                    // Runs after success and after a caught error alike, so the dialog shown in
                    // onStart is always dismissed.
                    setEvent(_viewEvent, ViewEvent.DismissDialog)
                }
                .collect()
        }
    }
}
