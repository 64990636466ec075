/*
 * Bundles grid frequency and eleven further integer settings into one immutable value, each
 * defaulting to zero when omitted.
 */
package com.velrelix.epcube.ui.activity.debug.grid.jp

data class GridSetEvent(

    val gridFrequency: Int = 0,

    val ovr: Int = 0,
    val ovrdly: Int = 0,
    val uvr: Int = 0,
    val uvrdly: Int = 0,
    val ofr50: Int = 0,
    val ofr60: Int = 0,
    val ofrdly: Int = 0,
    val ufr50: Int = 0,
    val ufr60: Int = 0,
    val ufrdly: Int = 0,
    val timer: Int = 0,
)
