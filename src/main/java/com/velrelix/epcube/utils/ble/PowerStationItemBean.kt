package com.velrelix.epcube.utils.ble

/**
 * 实体数据
 */
data class PowerStationItemBean(var ST: String = "-1")
