/*
 * Groups a titled hybrid section with its editable list of device entries.
 */
package com.velrelix.epcube.ui.adapter

data class HybridInfoBean(
    var title: String,
    var deviceList: MutableList<HybridSnBean>,
)
