package com.velrelix.epcube.ui.fragment.viewmodel

import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.data.netbean.HomeWeatherBean

// Combines the status, weather and device list into one home state
internal suspend fun HomeViewModel.uiState(
    status: HomeDataStatusBean,
    weatherStatus: HomeWeatherBean,
    deviceInfoList: List<HomeDeviceBean>,
): HomeState {
    // Arguments are passed by position, so their order must match HomeState's constructor.
    return HomeState(status, weatherStatus, deviceInfoList)
}
