/*
 * Immutable address-and-values record in which only the second value may be null.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

data class GridDialogEvent(
    val address: Int = 28935,
    val value1: Int = 0x00,
    val value2: Int? = 0x00
)
