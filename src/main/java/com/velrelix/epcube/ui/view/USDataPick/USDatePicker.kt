package com.velrelix.epcube.ui.view.USDataPick

import android.app.Activity
import com.github.gzuliyujiang.wheelpicker.DatePicker

/** Date picker in US order: month, day, year. */
class USDatePicker(activity: Activity) : DatePicker(activity) {
    init {
        wheelLayout.apply {
            removeView(yearWheelView)
            addView(yearWheelView)
        }
    }
}
