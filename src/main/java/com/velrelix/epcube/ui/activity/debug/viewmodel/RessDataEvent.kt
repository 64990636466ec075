package com.velrelix.epcube.ui.activity.debug.viewmodel

//ress参数处理
data class RessDataEvent(
    val systemTime: List<Int> = emptyList(),//系统时间 [ 年 月 日 星期 时 分 秒]
    val eStop:Int = 0,//急停开关状态
    val pvStatus:Int = 0,//pv状态
    val pvBrand:Int = 0,//pv逆变器品牌
    val pvModel:Int = 0,//pv逆变器型号
    val geStatus:Int = 0,//ge状态
    val geBrand:Int = 0,//ge逆变器品牌
    val geModel:Int = 0,//ge逆变器型号
    val geOpModel:Int = 1,//开口遮蔽时pv和ge工作状态
    val ressNumber:Int = 1,//ress数量
    val pvRate:Int = 0,//pv额定功率
    val geRate:Int = 0//ge额定功率
)
