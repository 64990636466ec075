/*
 * Posts a ShowDialog event to the view event stream, asking the screen to display its dialog
 * without touching any data.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChangedViewModel.clearPeakTimeNetShowDialog(
    net: FlowCollector<ModeStateBean>
) {
    setEvent(_viewEvent, ViewEvent.ShowDialog)
}
