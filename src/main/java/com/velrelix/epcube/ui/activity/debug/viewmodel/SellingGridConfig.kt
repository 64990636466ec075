package com.velrelix.epcube.ui.activity.debug.viewmodel

//馈电配置处理
data class SellingGridConfig(
    val sellingEnable: Int = 0,// 馈电使能
    val sellingPowerLimit: Int? = null, //馈电功率 绝对值
    val sellingPowerPercent: Int? = null,//馈电功率 百分比
)
