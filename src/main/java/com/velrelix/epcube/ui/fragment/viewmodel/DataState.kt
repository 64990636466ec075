package com.velrelix.epcube.ui.fragment.viewmodel

import com.velrelix.epcube.data.netbean.DataSixBean
import com.velrelix.epcube.data.netbean.HomeDataStatusBean

/**
 * MVVM模式状态管理
 */
data class DataState(
    val homeState: HomeDataStatusBean = HomeDataStatusBean(),//首页基本数据状态管理
    val dataSixBean: DataSixBean = DataSixBean()//首页基本标签数据封装
)
