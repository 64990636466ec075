/*
 * Redraws the fragment's chart for each emitted pair, using only its statistics list (null draws
 * empty) with the view model's current type selection.
 */
package com.velrelix.epcube.ui.fragment

import com.velrelix.epcube.data.netbean.DataStatisticsBean
import kotlinx.coroutines.flow.FlowCollector

internal class ChartDataCollector(private val fragment: DataFragment) :
    FlowCollector<Pair<String, List<DataStatisticsBean>?>> {

    override suspend fun emit(value: Pair<String, List<DataStatisticsBean>?>) {
        fragment.initChartView(fragment.mViewModel.typeEvent.value, value.second.orEmpty())
    }

}
