/*
 * Immutable settings record in which hybridVoltage defaults to four zeros and systemTime to empty.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

data class HESConfigEvent(
    val systemTime: List<Int> = emptyList(),
    val eStop: Int = 0,
    val qtyHybridBattery: Int = 1,
    val hybridVoltage: List<Int> = arrayListOf(0, 0, 0, 0)
)
