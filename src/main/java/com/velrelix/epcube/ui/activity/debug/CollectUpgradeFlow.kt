package com.velrelix.epcube.ui.activity.debug

/**
 * Suspends until upgradeFlow completes, passing each value to one collector.
 */
suspend fun DeviceUpdateActivity.collectUpgradeFlow() = mViewModel.upgradeFlow.collect(UpgradeFlowCollector(this))
