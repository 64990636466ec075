/*
 * Supplies a fresh Calendar for the current time on each call.
 */
package com.velrelix.epcube.ui.activity.debug

import java.util.Calendar

private object RessNumberCalendar : () -> Calendar {
    override fun invoke(): Calendar = Calendar.getInstance()
}
