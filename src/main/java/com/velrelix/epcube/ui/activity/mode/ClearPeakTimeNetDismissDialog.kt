/*
 * Posts a DismissDialog event to the view event stream so the screen closes its dialog, changing
 * no other state.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangedViewModel.clearPeakTimeNetDismissDialog(
    net: FlowCollector<ModeStateBean>,
    e: Throwable?
) {
    setEvent(_viewEvent, ViewEvent.DismissDialog)
}
