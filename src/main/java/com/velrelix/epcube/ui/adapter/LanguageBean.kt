package com.velrelix.epcube.ui.adapter

//语言绑定对象
data class LanguageBean(
    //标题
    val title: String,
    //文本
    val text: String,
    val value: Int = 0,
    //是否选中
    var isCheck: Boolean = false
)
