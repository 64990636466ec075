/*
 * Holds wind deg, gust and speed values, each defaulting to zero.
 */
package com.velrelix.epcube.data.netbean

data class Wind(
    val deg: Int? = 0,
    val gust: Double? = 0.0,
    val speed: Double? = 0.0
)
