package com.velrelix.epcube.data.netbean

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments
 * and any field never assigned stays null; readers must null-check each value. Fields are var so
 * they can be set after construction. Equality and hashCode cover all properties, so snapshots
 * differing in any field are unequal.
 */
data class HomeDataStatusBean(
    var backUpElectricity: Double? = null,
    var backUpPower: Double? = null,
    var backUpFlowPower: Double? = null,
    var batteryCurrentElectricity: Double? = null,
    var batterySoc: Int? = null,
    var systemStatus: Int? = null,
    var defCreateTime: String? = null,
    var defTimeZone: String? = null,
    var devId: String? = null,
    var evElectricity: Double? = null,
    var evPower: Double? = null,
    var evFlowPower: Double? = null,
    var fromCreateTime: String? = null,
    var fromTimeZone: String? = null,
    var fromType: String? = null,
    var generatorElectricity: Double? = null,
    var generatorPower: Double? = null,
    var generatorFlowPower: Double? = null,
    var gridElectricity: Double? = null,
    var gridPower: Double? = null,
    var gridPowerFailureNum: Int? = null,
    var id: String? = null,
    var nonBackUpElectricity: Double? = null,
    var nonBackUpPower: Double? = null,
    var nonBackUpFlowPower: Double? = null,
    var offGridPowerSupplyTime: Int? = null,
    var off_ON_Grid_Hint: String? = null,
    var selfHelpRate: Int? = null,
    var ressNumber: Int? = null,
    var solarElectricity: Double? = null,
    var solarPower: Double? = null,
    var solarFlow: Double? = null,
    var status: String? = null,
    var workStatus: String? = null,
    var backUpType: Int? = null,
    var evLight: Int? = null,
    var generatorLight: Int? = null,
    var gridLight: Int? = null,
    var gridTotalPower: Double? = null,
    var gridHalfPower: Double? = null,
    var solarAcPower: Double? = null,
    var solarDcPower: Double? = null,
    var version: String? = null,

    var isNewDevice: Boolean? = null,
    var payloadVersion: String? = null,

    var backupLoadsMode: Int? = null,//备份负载模式
    var dailyElectricitySales: Double? = null,//当日统计电量数据

)
