/*
 * Carries two optional integer values, each defaulting to null when omitted.
 */
package com.velrelix.epcube.ui.activity.debug.grid.jp

data class GridEvent(
    val gridFrequency: Int? = null,
    val airSwitchCurrent: Int? = null
)
