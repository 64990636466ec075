/*
 * Suspends while collecting the view model's no-device flow into NoDeviceCollector.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

suspend fun InstallRecordFragment.observeNoDevice() {
    mViewModel.noDevice.collect(NoDeviceCollector(this))
}
