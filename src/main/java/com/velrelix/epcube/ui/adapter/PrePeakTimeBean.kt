/*
 * Holds one period's start and end text, its price string and its PeakTimeType, which defaults to
 * OFF_PEAK_TIME.
 */
package com.velrelix.epcube.ui.adapter

data class PrePeakTimeBean(val startTime: String = "", val endTime: String = "", var price: String = "", var type: PeakTimeType? = PeakTimeType.OFF_PEAK_TIME)
