/*
 * Loads message data from the server into a state flow and reports loading and errors as events.
 * Each public method runs a cold flow in viewModelScope: its body calls Api and pushes results
 * into _messageEvent, while onStart, catch and onCompletion post dialog and toast events.
 * messageList posts to viewEvent and readAll to dialogEvent, so a screen must observe the matching
 * stream.
 */
package com.velrelix.epcube.ui.activity.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.MessageBean
import com.velrelix.epcube.data.netbean.TimeZoneBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlin.collections.emptyList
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

class MessageViewModel : ViewModel() {

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    /**
     * Starts empty. As a StateFlow it keeps only the latest list and does not notify collectors
     * again when an equal list is emitted.
     */
    private val _messageEvent: MutableStateFlow<List<MessageBean>> = MutableStateFlow(emptyList())
    val messageEvent: StateFlow<List<MessageBean>> = _messageEvent.asStateFlow()

    /**
     * Gets the same kinds of events as _viewEvent, but only from readAll.
     */
    private val _dialogEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents<ViewEvent>()
    val dialogEvent: SharedFlow<List<ViewEvent>> = _dialogEvent.asSharedFlow()

    /**
     * @param  isShowDialog 是否显示加载框
     * */
    fun messageList(isShowDialog: Boolean = false) {
        // The job is cancelled when the ViewModel is cleared, and that also cancels a request
        // still in flight.
        viewModelScope.launch {
            flow<List<TimeZoneBean>> {
                val response = Api.api().messageTypeInfo()
                if (response.isSuccess) {
                    // A successful response with null data throws here, and the catch below turns
                    // that into a toast.
                    _messageEvent.emit(response.data!!)
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowToast(response.message?:""))
                }

            }.onStart {
                if (isShowDialog) {
                    _viewEvent.setEvent(ViewEvent.ShowDialog)
                }
            }.catch { e ->
                _viewEvent.setEvent(ViewEvent.ShowToast(call(e).second))//显示异常信息

            }.onCompletion {
                // Runs after success, a caught error or cancellation, so the dismiss event is
                // posted even when isShowDialog was false.
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()

        }

    }
    fun  readAll(){
        viewModelScope.launch {
            flow<List<TimeZoneBean>> {
                val response = Api.api().readAllMessage()
                if (response.isSuccess) {
                    // After everything is marked read, the list is fetched again so _messageEvent
                    // shows the new state. If this fetch fails, the read-all still stands but the
                    // list is not refreshed.
                    val response1 =     Api.api().messageTypeInfo()
                    if (response1.isSuccess){
                        _messageEvent.emit(response1.data!!)
                    }else{
                        _dialogEvent.setEvent(ViewEvent.ShowToast(response1.message?:""))

                    }
                } else {
                    _dialogEvent.setEvent(ViewEvent.ShowToast(response.message?:""))
                }

            }.onStart {
                // Unlike messageList, this method always requests the loading dialog.
                _dialogEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {e ->
                _dialogEvent.setEvent(ViewEvent.ShowToast(call(e).second))//显示异常信息

            }.onCompletion {
                _dialogEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()


        }
    }
}
