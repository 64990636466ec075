/*
 * Carries two nullable firmware strings, each with its own non-null default.
 */
package com.velrelix.epcube.data.netbean

data class UpdateBean(
    var aotuUpdateFirmware:String?="------",
    var firmwareVersion:String?="",
)
