/*
 * Weather-style readings; every field is nullable but defaults to zero, so omitted values read as
 * 0 rather than null.
 */
package com.velrelix.epcube.data.netbean

data class Main(
        val feels_like: Float? = 0f,
        val grnd_level: Int?= 0,
        val humidity: Int?= 0,
        val pressure: Int?= 0,
        val sea_level: Int? = 0,
        val temp: Float? = 0F,
        val temp_kf: Float?= 0F,
        val temp_max: Float? = 0F,
        val temp_min: Float?= 0F
)
