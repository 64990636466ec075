/*
 * Carries eleven energy and emission statistics as nullable Double fields; each defaults to 0.0
 * when not passed to the constructor.
 */
package com.velrelix.epcube.data.netbean

/**
 * Since every parameter has a default, DataSixBean() builds an all-zero instance, and data-class
 * equality compares all eleven values.
 */
data class DataSixBean(
    // 备用电网电量——backUpElectricity
    var backUpElectricity: Double? = 0.0,
    // 减排量——coal
    var coal: Double? = 0.0,
    // 电车总碳排——evElectricity
    var evElectricity: Double? = 0.0,
    // 发电机电量——generatorElectricity
    var generatorElectricity: Double? = 0.0,
    // 电网电量-电网——gridElectricity
    var gridElectricity: Double? = 0.0,
    // 电网输出——gridElectricityFrom
    var gridElectricityFrom: Double? = 0.0,
    // 电网输入——gridElectricityTo
    var gridElectricityTo: Double? = 0.0,
    // 非备份电网电量——nonBackUpElectricity
    var nonBackUpElectricity: Double? = 0.0,
    // 自给自足率———selfHelpRate
    var selfHelpRate: Double? = 0.0,
    // 光伏发电总量——solarElectricity
    var solarElectricity: Double? = 0.0,
    // 等于树数量——treeNum
    var treeNum: Double? = 0.0
)
