/*
 * No-argument callback that NewPvAdapter calls after any PV field text change.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

fun interface OnChangeListener{
    fun setOnTextChangeListener()
}
