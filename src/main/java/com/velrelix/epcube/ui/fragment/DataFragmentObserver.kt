/*
 * Starts three coroutines in the given scope that keep a DataFragment in sync with its view model:
 * UI state, statistics data feeding the chart collector, and type changes redrawing the chart.
 */
package com.velrelix.epcube.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DataFragmentObserver(private val fragment: DataFragment) {
    fun invoke(scope: CoroutineScope) {
        // Each collector gets its own coroutine because collecting suspends, so collecting in
        // sequence would block the later collectors.
        scope.launch {
            fragment.collectUiState()
        }
        scope.launch {
            fragment.mViewModel.dataStatisticsEvent.collect(ChartDataCollector(fragment))
        }
        scope.launch {
            fragment.mViewModel.typeEvent.collect {
                // Reads the latest statistics value so a type change redraws with current data
                // without waiting for a new emission.
                fragment.initChartView(it, fragment.mViewModel.dataStatisticsEvent.value.second)
            }
        }
    }
}
