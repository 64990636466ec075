/*
 * Pairs a string resource id for the title with a drawable id.
 */
package com.velrelix.epcube.ui.adapter

data class DebugBean(val name: Int,  val icon: Int)
