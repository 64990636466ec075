package com.velrelix.epcube.data.netbean

//时区
data class TimeZoneBean(
    var name: String? = null, var zoneId: List<String>? = null
)
