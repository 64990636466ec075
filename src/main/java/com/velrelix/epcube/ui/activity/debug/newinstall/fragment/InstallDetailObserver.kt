/*
 * Suspends while collecting the view model's install detail flow, passing each value to
 * InstallDetailCollector.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

suspend fun InstallRecordFragment.observeInstallDetail() {
    mViewModel.installDetail.collect(InstallDetailCollector(this))
}
