/*
 * Feeds every list from the view model's result flow into ResultGridListCollector.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

suspend fun EUAutoTestActivity.collectResultGridList() {
    mEuViewModel.resultGridListFlow.collect(ResultGridListCollector(this))
}
