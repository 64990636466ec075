/*
 * Refreshes one device's status by id and emits it to the refresh flow, dismissing the dialog
 * whether or not the call succeeds.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.ext.setEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * @description 普通用户刷新设备状态
 */
internal fun HomeViewModel.refreshHomeData(
    devId: String
) {
    viewModelScope.launch {
        // The flow emits nothing, and collect() is what runs its body.
        flow<String> {
            val getHomeStatusMap = HashMap<String, String>()
            getHomeStatusMap["devId"] = devId
            val resultDeviceHomeStatus =
                deviceRepository.refreshHomeDeviceInfo(getHomeStatusMap)
            resultDeviceHomeStatus.onSuccess {
                _refreshHomeStatusFlow.emit(it)
            }
            setEvent(_viewEvent, HomeViewEvent.DismissDialog)
        }.collect()
    }
}
