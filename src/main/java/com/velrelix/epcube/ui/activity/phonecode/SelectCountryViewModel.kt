/*
 * Loads the country code list from the network and exposes it as a state flow, while the loading
 * dialog and toasts go out as one-off view events. Each countryCodeList call shows the dialog,
 * then either stores the list or toasts the server message, and dismisses the dialog when the
 * request ends.
 */
package com.velrelix.epcube.ui.activity.phonecode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.CountryCodeBean
import com.velrelix.epcube.data.netbean.TimeZoneBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SelectCountryViewModel : ViewModel() {

    private val _viewEvent  = SharedFlowEvents<ViewEvent>()

    val viewEvent = _viewEvent.asSharedFlow()


    /**
     * Starts empty, so collectors see an empty list until a load succeeds.
     */
    private val _timeZoneEvent: MutableStateFlow<List<CountryCodeBean>> = MutableStateFlow(emptyList())

    val timeZoneEvent = _timeZoneEvent.asStateFlow()

    fun countryCodeList() {
        viewModelScope.launch {
            // The flow emits nothing, and collect() only runs this block, which writes into the
            // state flow itself.
            flow<List<TimeZoneBean>> {
                val bean = Api.api().countryCodeList()
                if (bean.isSuccess) {
                    // A success with null data throws here, and the catch below turns that into a
                    // toast.
                    _timeZoneEvent.emit(bean.data!!)
                } else setEvent(_viewEvent, ViewEvent.ShowToast(bean.message ?: ""))
            }.onStart {
                setEvent(_viewEvent, ViewEvent.ShowDialog)
            }.catch {
                setEvent(_viewEvent, ViewEvent.ShowToast(call(it).second))
            }.onCompletion {
                // Runs after success, failure or cancellation, so the dialog shown in onStart is
                // dismissed in each case.
                setEvent(_viewEvent, ViewEvent.DismissDialog)
            }.collect()
        }
    }

}
