package com.velrelix.epcube.data.netbean

/**
 * snItem names the serial number that failed the check, if any.
 */
data class CheckSnBean(
    val status: Int = 0,
    val msg: String? = null,
    val snItem: String? = null
)
