package com.velrelix.epcube.utils.ble

/**
 * 电站数据
 */
data class PowerStationBean(
    var PowerStation: PowerStationItemBean,
)
