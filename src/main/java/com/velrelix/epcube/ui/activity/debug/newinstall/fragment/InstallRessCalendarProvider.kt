package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

/**
 * Returns a new Calendar at the current time on every invocation.
 */
internal object InstallRessCalendarProvider : () -> java.util.Calendar {
    override fun invoke(): java.util.Calendar = java.util.Calendar.getInstance()
}
