/*
 * Holds a response code and a nullable, mutable list of DetailSN entries.
 */
package com.velrelix.epcube.data.netbean

data class ActiveCardBean(
    var code: Int,
    var details: MutableList<DetailSN>?
) {
}
