/*
 * Holds one weather entry with its nested clouds, main, sys and wind values.
 */
package com.velrelix.epcube.data.netbean

/**
 * Fields are nullable but default to empty objects, strings, zero or an empty list.
 */
data class WeatherDetailBean(
    val clouds: Clouds? = Clouds(),
    val date: String? = "",
    val dt: String? = "",
    val dt_utc: String? = "",
    val dt_txt: String? = "",
    val main: Main? = Main(),
    val pop: Int? = 0,
    val sys: Sys? = Sys(),
    val visibility: Int? = 0,
    val weather: List<Weather>? = emptyList(),
    val wind: Wind? = Wind()
)
