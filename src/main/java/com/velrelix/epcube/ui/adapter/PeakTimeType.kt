/*
 * Lists the three period kinds that PrePeakTimeAdapter turns into a row title and background.
 */
package com.velrelix.epcube.ui.adapter

enum class PeakTimeType {
    OFF_PEAK_TIME, MID_PEAK_TIME, PEAK_TIME
}
