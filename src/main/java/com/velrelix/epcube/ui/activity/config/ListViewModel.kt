/*
 * Builds lists of TimeZoneBean for a picker. Country and province lists come from the in-memory
 * deviceBean tree, while time zones are fetched from Api for a country. All three push into one
 * StateFlow, so each call's list replaces the previous one. Dialog and toast requests go out
 * separately as ViewEvents. deviceBean must be set before the local lookups, since its list being
 * null emits nothing.
 */
package com.velrelix.epcube.ui.activity.config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.DeviceBean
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
import kotlinx.coroutines.launch

class ListViewModel : ViewModel() {
    var type = 0;
    var deviceBean = DeviceBean();
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    private val _timeZoneEvent = MutableStateFlow(listOf<TimeZoneBean>())
    val timeZoneEvent = _timeZoneEvent.asStateFlow()
    fun getCountryList() {
        viewModelScope.launch {
            deviceBean.list?.map {
                // Each entry keeps its label and wraps its value in a one-item list, with a null
                // value becoming "".
                TimeZoneBean(it.label, listOf(it.value ?: ""))
            }?.let { _timeZoneEvent.emit(it) }
        }
    }

    fun getProvinceList(countryId: String) {
        viewModelScope.launch {
            val countryList=deviceBean.list
            // Only the first country whose value equals countryId is used; no match or null
            // children leaves the previous list in place.
            countryList?.firstOrNull {
                it.value==countryId
            }?.let {
                it.children?.map {
                    TimeZoneBean(it.label, listOf(it.value ?: ""))
                }?.let { _timeZoneEvent.emit(it) }
            }

        }
    }

    fun getTimeZoneList(countryId: String) {
        viewModelScope.launch {
            // The flow emits nothing itself; collect() just runs the body so that catch can turn
            // an exception from the request into a toast.
            flow<List<TimeZoneBean>> {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
                val bean = Api.api().timezoneList(countryId)
                if (bean.isSuccess) {
                    _viewEvent.setEvent(ViewEvent.DismissDialog)
                    _timeZoneEvent.emit(bean.data!!)
                } else {
                    // On failure the dialog is closed and the server message, or an empty string,
                    // is shown.
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(bean.message ?: ""))
                }
            }.catch {
                // call maps the exception to a pair whose second element is the toast text.
                val toastMsg = call(it)
                _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(toastMsg.second))
            }.collect()
        }
    }
}
