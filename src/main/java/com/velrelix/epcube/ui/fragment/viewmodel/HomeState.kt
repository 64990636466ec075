package com.velrelix.epcube.ui.fragment.viewmodel

import com.velrelix.epcube.data.netbean.HomeDataStatusBean
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.data.netbean.HomeWeatherBean

/**
 * MVVM模式状态管理
 */
data class HomeState(
    val homeData: HomeDataStatusBean = HomeDataStatusBean(),//系统相关信息
    val homeWeatherBean: HomeWeatherBean? = null,//天气信息
    val homeDeviceList : List<HomeDeviceBean> = emptyList()//设备列表
)
