package com.velrelix.epcube.data.netbean

/**
 * hasNewVersion "1" means there is nothing to upgrade to.
 */
data class CheckFirmWareBean(
    val currentVerNum: String? = null,
    val newVerNum: String? = null,
    val upgradeTaskId: String? = null,
    val hasNewVersion: String? = null,
    val tips: String? = null
)
