/*
 * Weather entry with an icon and a description, both nullable.
 */
package com.velrelix.epcube.data.netbean

data class Weather(
    val icon: String? = null,
    val description: String? = null
)
