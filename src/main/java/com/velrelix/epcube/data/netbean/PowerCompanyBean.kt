/*
 * Holds one power company's settings; every property is nullable and defaults to null.
 */
package com.velrelix.epcube.data.netbean

data class PowerCompanyBean(
    var id:String? = null,
    var companyName:String? = null,
    var caFileKey:String? = null,
    var caFileName:String? = null,
    var serverUrl:String? = null,
    var timeSyncUrl:String? = null
)
