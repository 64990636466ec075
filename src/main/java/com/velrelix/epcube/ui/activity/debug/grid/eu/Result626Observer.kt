/*
 * Suspends while collecting the view model's result626 flow into a Result626Collector for this
 * activity.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

suspend fun EUAutoTestActivity.observeResult626() {
    mEuViewModel.result626.collect(Result626Collector(this))
}
