/*
 * Shows the fragment's existing waitDialog rather than creating a new one.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

/**
 * 等待dialog显示
 */
fun InstallRecordFragment.showWaitDialog() {
    waitDialog.show()
}
