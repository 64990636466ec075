/*
 * Holds a time-of-use schedule: the active weekdays plus off-peak, peak and mid-peak time lists.
 */
package com.velrelix.epcube.ui.activity.mode

import java.util.ArrayList

data class TouTimeEvent(
    var isDefaultTou: Boolean? = true,
    var activeWeek: ArrayList<Int>?, var offPeakTimeList: ArrayList<String>?, var peakTimeList: ArrayList<String>?,
    var midPeakTimeList: ArrayList<String>?,
)
