/*
 * Returns a new Calendar for the current time on each call.
 */
package com.velrelix.epcube.ui.fragment

import java.util.Calendar

private object CalendarProvider : () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
