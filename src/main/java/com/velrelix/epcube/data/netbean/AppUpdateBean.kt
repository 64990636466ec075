/*
 * Pairs an optional status string with a required versionInfo value.
 */
package com.velrelix.epcube.data.netbean

data class AppUpdateBean(
    val status: String? = null,
    val versionInfo: versionInfo
)
