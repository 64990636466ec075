/*
 * Holds one row's title part, its value in tenths, and whether its input field is empty.
 */
package com.velrelix.epcube.ui.adapter

class PvBean(var pvTitle1: String, var pvValue: Int, var isEmpty: Boolean? = false)
