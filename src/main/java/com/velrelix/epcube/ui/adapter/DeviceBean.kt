/*
 * Holds a row's entered SN text and whether its divider is tinted as a warning.
 */
package com.velrelix.epcube.ui.adapter

data class DeviceBean(var name: String, var isWarning: Boolean = false)
