/*
 * Shows the wait dialog, so call it on the main thread.
 */
package com.velrelix.epcube.ui.activity.debug

class ShowWaitDialogTask(private val activity: InstallActivity) {
    fun execute() {
        activity.waitDialog.show()
    }
}
