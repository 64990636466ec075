/*
 * Read-only wrapper for one nullable status string, defaulting to null.
 */
package com.velrelix.epcube.data.netbean

data class DeviceUpdateStatusBean(
    val status: String? = null
)
