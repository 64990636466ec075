/*
 * Hands every upgrade-result emission to a ResultFlowCollector and suspends until cancelled.
 */
package com.velrelix.epcube.ui.activity.debug

suspend fun DeviceUpdateActivity.collectResultFlow(): Nothing = mViewModel.resultFlow.collect(ResultFlowCollector(this))
