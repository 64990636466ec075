/*
 * Holds version details in mutable fields that all default to null.
 */
package com.velrelix.epcube.data.netbean

data class versionInfo(
    var sysVersionNumber: String? = null,
    var content: String? = null,
    var isForce: String? = null,
    var url: String? = null
)
