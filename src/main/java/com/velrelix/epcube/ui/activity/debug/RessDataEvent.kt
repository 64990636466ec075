/*
 * Every Int defaults to 0 except geOpModel and ressNumber, which default to 1; systemTime defaults
 * empty.
 */
package com.velrelix.epcube.ui.activity.debug

data class RessDataEvent(
    val systemTime: List<Int> = emptyList(),
    val eStop: Int = 0,

    val pvStatus: Int = 0,
    val pvBrand: Int = 0,
    val pvModel: Int = 0,

    val geStatus: Int = 0,
    val geBrand: Int = 0,
    val geModel: Int = 0,
    val geOpModel: Int = 1,
    val ressNumber: Int = 1
)
