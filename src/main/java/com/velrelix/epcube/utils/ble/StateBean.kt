/*
 * Holds a single state code string that defaults to "-1" when not supplied.
 */
package com.velrelix.epcube.utils.ble

data class StateBean (
        var code:String = "-1"
)
