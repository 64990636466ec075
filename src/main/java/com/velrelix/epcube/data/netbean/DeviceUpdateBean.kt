/*
 * Read-only record of five nullable strings, each defaulting to null.
 */
package com.velrelix.epcube.data.netbean

data class DeviceUpdateBean(
    val status: String? = null,
    val version: String? = null,
    val name: String? = null,
    val rtuSn: String? = null,
    val sgSn: String? = null
)
