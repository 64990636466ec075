/*
 * Warranty record of name, sgSn and two dates, each one nullable.
 */
package com.velrelix.epcube.data.netbean

data class WarrantyBean(
    val name: String? = null,
    val sgSn: String? = null,
    val activationDate: String? = null,
    val usageEndDate: String? = null
)
