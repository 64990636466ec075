/*
 * Routes each next-value result from the view model to ResultGridValueCollector.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

suspend fun EUAutoTestActivity.collectResultGridValue() {
    mEuViewModel.resultReadNextValueFlow.collect(ResultGridValueCollector(this))
}
