package com.velrelix.epcube.data.netbean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One chart point: power fields (kW) for the day scope, energy fields (kWh) otherwise.
 */
@Parcelize
data class NodeVo(
    var backUpElectricity: Float? = null,
    var backUpPower: Float? = null,
    var batterySoc: Float? = null,
    var evElectricity: Float? = null,
    var evPower: Float? = null,
    var generatorElectricity: Float? = null,
    var generatorPower: Float? = null,
    var gridElectricity: Float? = null,
    var gridElectricityFrom: Float? = null,
    var gridElectricityFromPercent: Float? = null,
    var gridElectricityTo: Float? = null,
    var gridPower: Float? = null,
    var nonBackUpElectricity: Float? = null,
    var nonBackUpPower: Float? = null,
    var solarElectricity: Float? = null,
    var solarElectricityPercent: Float? = null,
    var solarPower: Float? = null
) : Parcelable
