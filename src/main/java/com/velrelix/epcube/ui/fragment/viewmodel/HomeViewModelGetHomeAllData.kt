/*
 * Loads the device list on the view model's scope, showing a loading dialog first only when the
 * call is a refresh.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import kotlinx.coroutines.launch

/**
 * @description 获取所有首页数据
 */
internal fun HomeViewModel.getHomeAllData(isRefresh: Boolean) {
    viewModelScope.launch {
        if (isRefresh) {
            setEvent(_viewEvent, HomeViewEvent.ShowDialog)
        }
        currentTime = 0L
        val resultDeviceList = deviceRepository.deviceList()
        resultDeviceList.onSuccess {
            //装置
            _homeDeviceListFlow.emit(it)
            // Weather is requested only after the list has been emitted, so a failed list call
            // never loads weather.
            homeWeatherInfo()
        }.onFailure {
            //错误弹窗
            val errorMessage = it.message
                ?: BaseApplication.context.getString(R.string.unknown_error)
            // The dialog is dismissed before the toast; with no exception message, a generic
            // unknown-error text is shown instead.
            setEvent(
                _viewEvent,
                HomeViewEvent.DismissDialog,
                HomeViewEvent.ShowToast(errorMessage)
            )
        }
    }
}
