/*
 * Shows the activity's shared wait dialog, which refreshSelectPhotoPlaceholder later dismisses.
 */
package com.velrelix.epcube.ui.activity.debug

fun InstallActivity.showWaitDialog() {
    waitDialog.show()
}
