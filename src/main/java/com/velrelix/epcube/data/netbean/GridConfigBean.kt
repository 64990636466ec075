/*
 * Carries a set of optional integer grid settings, each defaulting to null, so an instance can be
 * built with no arguments.
 */
package com.velrelix.epcube.data.netbean

/**
 * ofr and ufr each have separate 50 and 60 suffixed fields but share one dly field.
 */
data class GridConfigBean(
    var pcsGridFrequency: Int? = null,
    var ovr: Int? = null,
    var ovrdly: Int? = null,
    var uvr: Int? = null,
    var uvrdly: Int? = null,
    var ofr50: Int? = null,
    var ofr60: Int? = null,
    var ofrdly: Int? = null,
    var ufr50: Int? = null,
    var ufr60: Int? = null,
    var ufrdly: Int? = null,
    var timer: Int? = null
)
