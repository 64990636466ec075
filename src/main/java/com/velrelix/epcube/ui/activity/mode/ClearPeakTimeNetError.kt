/*
 * Converts the thrown error through call on the collector into a pair, then toasts the pair's
 * second element as the user-facing message.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangedViewModel.clearPeakTimeNetError(
    net: FlowCollector<ModeStateBean>,
    e: Throwable
) {
    val err = net.call(e)
    setEvent(_viewEvent, ViewEvent.ShowToast(err.second))

}
