/*
 * Supplies a tab layout entry that shows only a title; both icon ids return 0.
 */
package com.velrelix.epcube.data

import com.flyco.tablayout.listener.CustomTabEntity

data class DayTabEntity(
    val title: String
) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
