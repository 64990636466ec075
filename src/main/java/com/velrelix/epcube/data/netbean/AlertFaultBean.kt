/*
 * Holds one alert or fault record: device and firmware ids, content and solution text per
 * language, and time-range fields, all as strings.
 */
package com.velrelix.epcube.data.netbean

data class AlertFaultBean(
    var cmd: String? = null,
    var cnContent: String? = null,
    var delFlag: String? = null,
    var devId: String? = null,
    var devName: String? = null,
    var enContent: String? = null,
    var jaContent: String? = null,
    var enSolution: String? = null,
    var jaSolution: String? = null,
    var fwId: String? = null,
    var id: String? = null,
    var rtuSn: String? = null,
    var sgSn: String? = null,
    var type: String? = null,
    var fromCreateTime: String? = null,
    var defCreateTime: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var endTime: String? = null,
)
