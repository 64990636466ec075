/*
 * Suspends while collecting the view model's local value flow into a ResultLocalValueCollector.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

suspend fun EUAutoTestActivity.observeResultLocalValue() {
    mEuViewModel.resultLocalValueFlow.collect(ResultLocalValueCollector(this))
}
