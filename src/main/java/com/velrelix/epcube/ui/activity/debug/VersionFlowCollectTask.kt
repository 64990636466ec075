/*
 * Collects the view model's versionFlow into a VersionFlowCollector, suspending while the flow is
 * active.
 */
package com.velrelix.epcube.ui.activity.debug

internal class VersionFlowCollectTask(private val activity: DeviceUpdateActivity) {
    suspend operator fun invoke() {
        with(activity) {
            mViewModel.versionFlow.collect(VersionFlowCollector(this))
        }
    }
}
