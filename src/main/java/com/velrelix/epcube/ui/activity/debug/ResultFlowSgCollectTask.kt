/*
 * Collects the view model's resultFlowSG into a ResultFlowCollector, suspending while the flow is
 * active.
 */
package com.velrelix.epcube.ui.activity.debug

internal class ResultFlowSgCollectTask(private val activity: DeviceUpdateActivity) {
    suspend operator fun invoke() {
        with(activity) {
            mViewModel.resultFlowSG.collect(ResultFlowCollector(this))
        }
    }
}
