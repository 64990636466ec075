/*
 * Holds three integer settings as an immutable value, each defaulting to zero.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

data class ConfigEvent(
    val sw: Int = 0,
    val upperLimit: Int = 0,
    val changeTime: Int = 0
)
