/*
 * String resource id for the label plus drawable id for the icon.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.adapter

data class InstallModelBean(val name: Int, val icon: Int)
