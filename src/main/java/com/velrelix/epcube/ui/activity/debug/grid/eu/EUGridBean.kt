/*
 * Groups one protection setting: an address, two editable limit items, an EUGridValueBean with its
 * own address, and strings prepared for display.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

data class EUGridBean(
    var title: String = "",
    var address: Int = 0,
    var limit1: EUGridConfigItemBean,
    var limit2: EUGridConfigItemBean,
    var items: EUGridValueBean,
    var valid: Boolean = true,
    var showLimit1: String = "",
    var showLimit2: String = "",
    var showValue1: String = "",
    var showValue2: String = "",
    var showValue3: String = ""
)
