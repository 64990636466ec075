/*
 * Pairs nullable, mutable msg and sn strings in one record.
 */
package com.velrelix.epcube.data.netbean

data class DetailSN(
    var msg: String?,
    var sn: String?
)
