/*
 * Loads and submits debug upgrade requests for the user's default device, passing currentType as
 * the type. Version data goes out on versionFlow, and dialog and toast events go out on viewEvent.
 * Each request runs in viewModelScope, shows a dialog, and dismisses it after either success or
 * failure. A successful submit queries the version again without showing a second dialog.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.DeviceUpdateBean
import com.velrelix.epcube.di.domain.DeviceRepository
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.getUserBean

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DeviceUpdateViewModel2 @Inject constructor(
    private val deviceRepository: DeviceRepository
) : ViewModel() {

    /**
     * Sent as a decimal string in both requests, so set it before calling either method.
     */
    var currentType = 2

    private val _viewEvent =
        SharedFlowEvents<ViewEvent>()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()


    private val _versionFlow = MutableSharedFlow<DeviceUpdateBean>()
    val versionFlow: SharedFlow<DeviceUpdateBean> = _versionFlow.asSharedFlow()


    /**
     * Passing false skips ShowDialog, as updateDevice does, but DismissDialog is still sent.
     */
    fun getVersionState(isLoading: Boolean = true) {
        viewModelScope.launch {
            if (isLoading) {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }
            // An empty device id is sent when no user or default device is found.
            deviceRepository.debugUpgradeInfo(
                getUserBean()?.defDevId ?: "",
                currentType.toString()
            )
                .onSuccess {
                    val data = it
                    // The flow has no replay, so data emitted while nothing collects is lost.
                    _versionFlow.emit(data)
                }.onFailure {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            it.message ?: BaseApplication.context
                                .getString(R.string.unknown_error)
                        )
                    )
                }
            _viewEvent.setEvent(ViewEvent.DismissDialog)

        }
    }

    fun updateDevice() {
        viewModelScope.launch {
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            val requestBody = HashMap<String, String>()
            requestBody["devId"] = getUserBean()?.defDevId ?: ""
            requestBody["type"] = currentType.toString()
            deviceRepository.submitDebugUpgrade(
                requestBody
            )
                .onSuccess {
                    // Runs in its own coroutine, so this method's DismissDialog may be sent before
                    // the refresh ends.
                    getVersionState(false)
                }.onFailure {
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            it.message ?: BaseApplication.context
                                .getString(R.string.unknown_error)
                        )
                    )
                }
            _viewEvent.setEvent(ViewEvent.DismissDialog)
        }

    }
}
