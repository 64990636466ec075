/*
 * Holds one set of mode settings as a mutable data class whose properties are all nullable, so a
 * partly filled instance can be built and then changed field by field, with no checks between
 * values.
 */
package com.velrelix.epcube.ui.activity.mode

/**
 * Every property defaults to null except activeWeek and dayLightActiveWeek, which each get a fresh
 * list of 1 to 5 per constructor call; copy() still shares list references, so mutating a copy's
 * list changes the original too.
 */
data class ModeStateBean(

    var allowChargingXiaGrid: String? = null,
    var backupPowerReserveSoc: String? = null,
    var devId: String? = null,
    var offPeakTimeList: ArrayList<String>? = null,
    var peakTimeList: ArrayList<String>? = null,
    var midPeakTimeList: ArrayList<String>? = null,
    var activeWeek: ArrayList<Int>? = arrayListOf(1, 2, 3, 4, 5),
    var dayLightOffPeakTimeList: ArrayList<String>? = null,
    var dayLightPeakTimeList: ArrayList<String>? = null,
    var dayLightMidPeakTimeList: ArrayList<String>? = null,
    var dayLightActiveWeek: ArrayList<Int>? = arrayListOf(1, 2, 3, 4, 5),
    var dayLightSavingTime: Boolean? = null,
    var selfConsumptioinReserveSoc: String? = null,
    var weatherWatch: String? = null,
    var workStatus: String? = null,
    var onlySave: String? = null,
    var evChargerReserveSoc: Int? = null,
    var intelligentModeDischargeSoc: Int? = null,
    var intelligentModeChargingSoc: Int? = null,
    var sellingModeDischargeSoc: Int? = null,
    var lowElectricityPriceTime: String? = null,
    var deviceId: String? = null,
    var ifConnectPLC: String? = null,
    var deviceFlag: String? = null,
    var selfUsedMode: String? = null,
    var devSn: String? = null,
    var temporaryTransfer: String? = null,
    var socReserve: String? = null,
    var intSmartChargingSoc: String? = null,
    var exJpCurrentModel: String? = null,
)
