/*
 * Callbacks that step fragments use to drive the hosting wizard.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall

interface OnInstallListener {

    fun hideNodeView()

    fun onConfigFinish()

    fun onInstallNext()

    fun showBleDialog()
}
