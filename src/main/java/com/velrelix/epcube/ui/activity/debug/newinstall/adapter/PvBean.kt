/*
 * One PV row holds its value in tenths, and isEmpty marks a blank input field.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

class PvBean(
    var pvValue: Int,
    var isEmpty: Boolean? = false
)
