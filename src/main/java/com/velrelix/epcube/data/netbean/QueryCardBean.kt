/*
 * Pairs a required integer code with a nullable list of Detail entries.
 */
package com.velrelix.epcube.data.netbean

data class QueryCardBean(
    var code: Int,
    var details: List<Detail>?
)
