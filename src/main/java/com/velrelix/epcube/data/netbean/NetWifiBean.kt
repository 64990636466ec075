/*
 * Mutable Wi-Fi record holding a name, an integer status and a status string.
 */
package com.velrelix.epcube.data.netbean

data class NetWifiBean(
    var wifiName: String? = null,
    var wifiStatus: Int? = null,
    var wifiStatusStr: String? = null
)
