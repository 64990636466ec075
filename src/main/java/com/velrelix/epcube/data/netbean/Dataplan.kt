package com.velrelix.epcube.data.netbean

/**
 * 计划重复时间段 start-end 名称 设备数据实体类
 */
data class Dataplan(
    var end: String?,
    var start: String?,
)
