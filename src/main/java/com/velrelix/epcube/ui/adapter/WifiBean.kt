/*
 * Holds a network name and password, both defaulting to empty strings.
 */
package com.velrelix.epcube.ui.adapter

data class WifiBean (val wifiName :String = "", val password: String = "")
