/*
 * Groups power readings as Doubles with two integer codes for backup-load behaviour and sub-device
 * status. Each property is nullable and defaults to null, so a caller can fill in any subset and
 * leave the rest unset.
 */
package com.velrelix.epcube.data.netbean

data class RefreshHomeDataStatusBean(
    var gridTotalPower: Double? = null,// 电网总功率值
    var gridHalfPower: Double? = null,// 电网相功率值
    var solarFlow: Double? = null,// 太阳能总功率值
    var solarAcPower: Double? = null,// 交流功率计功率
    var solarDcPower: Double? = null,// 直流功率计功率
    var generatorFlowPower: Double? = null,// 发电机所在相的瞬时有功功率
    var evFlowPower: Double? = null,// 电动车所在相的瞬时有功功率
    var nonBackUpFlowPower: Double? = null,// 非备份负载所在相的瞬时有功功率
    var backUpFlowPower: Double? = null,// 备份负载所在相的瞬时有功功率
    var backupLoadsMode: Int? = null,// 电网不可用时的行为模式
    var subDeviceStatus: Int? = null,
)
