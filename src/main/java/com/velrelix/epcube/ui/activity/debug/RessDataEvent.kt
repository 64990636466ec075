package com.velrelix.epcube.ui.activity.debug

/**
 * Every default is 0 except geOpModel and ressNumber, which are 1.
 */
data class RessDataEvent(
    val systemTime: List<Int> = emptyList(),
    val eStop: Int = 0,

    val pvStatus: Int = 0,
    val pvBrand: Int = 0,
    val pvModel: Int = 0,

    val geStatus: Int = 0,
    val geBrand: Int = 0,
    val geModel: Int = 0,
    val geOpModel: Int = 1,
    val ressNumber: Int = 1,
    val pvEvBrand: Int = 0,
    val pvEvModel: Int = 0,
    val pvEvRate: Int = 0,
    val geEvBrand: Int = 0,
    val geEvModel: Int = 0,
    val geEvRate: Int = 0,
    val pvRate: Int = 0,
    val geRate: Int = 0,
    val Egbn: Int = 0,
    val Egmn: Int = 0,
    val Egcr: Int = 0,
    val Pebn: Int = 0,
    val Pemn: Int = 0,
    val Pecr: Int = 0,
    val numberNormally: Int = 0,
    val gbStatus: Int = 0,
    val gomc: Int = 0,
    val eStopFun: Int = 0,
)
