/*
 * Mirrors a pair of flags onto two switches: the first drives swLocal and the second drives
 * swRemote, and only the value 1 turns a switch on.
 */
package com.velrelix.epcube.ui.activity.debug.grid.eu

import kotlinx.coroutines.flow.FlowCollector

internal class ResultLocalValueCollector(private val activity: EUAutoTestActivity) :
    FlowCollector<Pair<Int, Int>> {

    override suspend fun emit(value: Pair<Int, Int>) {
        activity.mBindingView.swLocal.isChecked = value.first == 1
        activity.mBindingView.swRemote.isChecked = value.second == 1
    }

}
