/*
 * Fetches a protocol link for a given type and publishes it to observers. getProtocolLink runs a
 * cold flow in viewModelScope: onStart posts a dialog event, then the body calls the API and
 * either emits the link on serviceFlow or posts a toast, and catch turns thrown errors into a
 * toast. The flow never emits an UpdateBean; collect() only drives it.
 */
package com.velrelix.epcube.ui.activity.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WebViewModel : ViewModel() {

    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * With no replay, a link emitted while nobody collects is dropped.
     */
    private val _serviceFlow = MutableSharedFlow<String>()
    val serviceFlow = _serviceFlow.asSharedFlow()


    fun getProtocolLink(type:String) {

        viewModelScope.launch {
            flow<UpdateBean> {
                val api = Api.api()
                val protocolLink = api.protocolLink(type)
                if (protocolLink?.isSuccess == true) {
                    // A success whose data is null throws here, and the catch below reports it as
                    // a toast.
                    _serviceFlow.emit(protocolLink.data!!)
                } else {
                    // A null response or a failed result is reported as a toast carrying the
                    // server message.
                    setEvent(
                        _viewEvent,
                        ViewEvent.ShowToast(protocolLink?.message ?: "")
                    )
                }
            }.onStart {
                setEvent(_viewEvent, ViewEvent.ShowDialog)
            }.catch {
                // call derives a value from the throwable; its second element is the toast text.
                call(this, it).apply {
                    setEvent(_viewEvent, ViewEvent.ShowToast(second))
                }
            }.collect()
        }
    }
}
