package com.brilevik.base.helper

import android.os.SystemClock

object DoubleClickHelper {
    private var lastClick = 0L

    /** True when the previous call came less than 500 ms ago. */
    fun isOnDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val double = now - lastClick < 500
        lastClick = now
        return double
    }
}
