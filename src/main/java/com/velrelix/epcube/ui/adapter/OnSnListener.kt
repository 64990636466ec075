/*
 * Callback for a selection given by two positions, plus a text-change hook.
 */
package com.velrelix.epcube.ui.adapter

interface OnSnListener {
    fun onSelected(hybridPos: Int, hybridSnPos: Int)
    fun setOnTextChangeListener()
}
