/*
 * Holds a start and end time, an editable price string and an error state that defaults to NORMAL.
 */
package com.velrelix.epcube.ui.adapter

data class PeakTimeBean(val startTime: String = "", val endTime: String = "", var price: String = "", var errorStatus: ErrorState? = ErrorState.NORMAL)
