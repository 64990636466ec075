/*
 * Fetches weather for the user's default device and publishes the result on weatherEvent, with
 * loading-dialog and toast requests on viewEvent.
 */
package com.velrelix.epcube.ui.activity.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.BaseBean
import com.velrelix.epcube.data.netbean.WeatherBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.userBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class WeatherViewModel : ViewModel() {
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * With no replay, a weather result emitted while nothing collects is not kept.
     */
    private val _weatherEvent = MutableSharedFlow<WeatherBean>()
    val weatherEvent = _weatherEvent.asSharedFlow()

    fun getWeather() {
        viewModelScope.launch() {
            flow<WeatherBean> {
                // Without a user or default device, the request is sent with an empty id.
                val deviceId: String = userBean?.defDevId ?: ""
                val api = Api.api()
                val bean: BaseBean<WeatherBean?> =
                    api.getWeather(deviceId)
                // A null isSuccess counts as failure, so the server message, or an empty toast, is
                // shown.
                if (bean.isSuccess == true) {
                    _weatherEvent.emit(bean.data!!)
                } else {
                    _viewEvent.setEvent(ViewEvent.ShowToast(bean.message.orEmpty()))
                }

            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch {
                // The second part of the pair that call returns is used as the toast text.
                val bean = call(it)
                _viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(bean.second)
                )
            }.onCompletion {
                // This runs after success, a failed result or a caught error alike.
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }
}
