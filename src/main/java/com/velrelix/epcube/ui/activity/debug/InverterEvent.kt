/*
 * Carries a hybrid battery count, default 1, and four "0" voltage strings.
 */
package com.velrelix.epcube.ui.activity.debug

data class InverterEvent(
    val qtyHybridBattery: Int = 1,
    val hybridVoltage: List<String> = arrayListOf("0", "0", "0", "0")
)
