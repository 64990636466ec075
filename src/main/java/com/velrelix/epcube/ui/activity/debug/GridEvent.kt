package com.velrelix.epcube.ui.activity.debug

/**
 * 电网标准
 **/
data class GridEvent(
    val backUpType: Int = 0,
    val gridStandard: Int = 255,
)
