/*
 * Suspends while collecting the view model's showDialog flow into a ShowDialogCollector.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

suspend fun EUAutoTestActivity.observeShowDialog() {
    mEuViewModel.showDialog.collect(ShowDialogCollector(this))
}
