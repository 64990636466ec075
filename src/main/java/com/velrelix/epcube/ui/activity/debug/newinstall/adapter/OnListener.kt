/*
 * Callback that receives a position together with a list of HybridSnBean entries.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

import com.velrelix.epcube.ui.adapter.HybridSnBean

fun interface OnListener{
    fun setOnTextChangeListener(hybridPos: Int,deviceList: List<HybridSnBean>)
}
