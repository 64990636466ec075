package com.velrelix.epcube.ui.adapter

/**
 * 功能：Hybrid 对象
 */
data class HybridSnBean(
    var name: String,
    var isWarning: Boolean = false,
)
