/*
 * Runs the account log-off request and reports the outcome through two shared flows: a success
 * signal on one, and dialog and toast events on the other. Each call shows a dialog, then either
 * signals success or queues a toast with the server message or the mapped error, and dismisses the
 * dialog whether or not the request threw.
 */
package com.velrelix.epcube.ui.activity.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LogOffViewModel: ViewModel() {

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    /**
     * There is no replay, so a success emitted while nothing collects is lost.
     */
    private val _logOffEvent = MutableSharedFlow<Boolean>()
    val logOffEvent: SharedFlow<Boolean> = _logOffEvent.asSharedFlow()

    fun logOff() {
        viewModelScope.launch {
            // The flow never emits a value; the bare collect() just runs the block inside the
            // onStart, catch and onCompletion steps.
            flow<UserBean> {
                val res = Api.api().logOff()
                if (res.isSuccess) {
                    _logOffEvent.emit(true)
                } else {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            res.message ?: ""
                        )
                    )
                }
            }
                .onStart {
                    _viewEvent.setEvent(ViewEvent.ShowDialog)
                }
                .catch {
                    // The second element of the returned pair becomes the toast text.
                    val result = call(it)
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            result.second
                        )
                    )
                }
                .onCompletion {
                    _viewEvent.setEvent(ViewEvent.DismissDialog)
                }
                .collect()
        }
    }
}
