/*
 * Collects the view model's versionFlowSG into a VersionFlowSgCollector, suspending while the flow
 * is active.
 */
package com.velrelix.epcube.ui.activity.debug

internal class VersionFlowSgCollectTask(private val activity: DeviceUpdateActivity) {
    suspend operator fun invoke() {
        with(activity) {
            mViewModel.versionFlowSG.collect(VersionFlowSgCollector(this))
        }
    }
}
