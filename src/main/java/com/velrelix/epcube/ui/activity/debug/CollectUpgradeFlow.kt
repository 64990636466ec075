/*
 * Hands every upgrade-request emission to an UpgradeFlowCollector and never returns except through
 * cancellation.
 */
package com.velrelix.epcube.ui.activity.debug

suspend fun DeviceUpdateActivity.collectUpgradeFlow(): Nothing = mViewModel.upgradeFlow.collect(UpgradeFlowCollector(this))
