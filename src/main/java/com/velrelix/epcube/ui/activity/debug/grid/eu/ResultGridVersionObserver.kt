/*
 * Suspends while collecting the view model's grid version flow into a ResultGridVersionCollector.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

suspend fun EUAutoTestActivity.observeResultGridVersion() {
    mEuViewModel.resultGridVersion.collect(ResultGridVersionCollector(this))
}
