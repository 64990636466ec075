package com.velrelix.epcube.data.netbean

import com.google.gson.JsonObject

/**
 * list maps each day (epoch milliseconds) to an array of WeatherDetailBean.
 */
data class WeatherBean(
    val list: JsonObject? = null
)
