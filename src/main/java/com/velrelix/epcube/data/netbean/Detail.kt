/*
 * Holds a mutable record whose fields, including a list of Dataplan entries, may each be null.
 */
package com.velrelix.epcube.data.netbean

data class Detail(
    var actived: String?,
    var dataplan: List<Dataplan>?,
    var days: Int?,
    var expired: String?,
    var iccid: String?,
    var msg: String?,
    var shiped: String?,
    var silented: String?,
    var sn: String?,
    var total: Int?,
    var usage: Int?,
    var years: Int?
)
