/*
 * Holds one peak-time slot's start, end, editable price and error state.
 */
package com.velrelix.epcube.ui.adapter

data class EuPeakTimeBean(
    val startTime: String = "",
    val endTime: String = "",
    var price: String = "",
    var errorStatus: EuErrorState? = EuErrorState.NORMAL
)
