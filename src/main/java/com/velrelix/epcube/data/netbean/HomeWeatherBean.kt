package com.velrelix.epcube.data.netbean

/**
 * @Description: 首页天气Bean
 */
data class HomeWeatherBean(
    var description: String? = null,
    var icon: String? = null,
    var id: Int? = null,
    var main: String? = null
)
