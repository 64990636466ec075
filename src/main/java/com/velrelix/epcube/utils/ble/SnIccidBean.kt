/*
 * Holds a device SN and ICCID, each defaulting to "--" until set.
 */
package com.velrelix.epcube.utils.ble

data class SnIccidBean(
        var SN: String = "--",
        var ICCID: String = "--",
)
