package com.velrelix.epcube.ui.activity.debug.viewmodel

//逆变器参数处理
data class InverterEvent(
    val qtyHybridBattery: Int = 1,// 混合逆变器连接的电池数量
    val hybridVoltage: List<Int> = arrayListOf(0,0,0,0)
)
