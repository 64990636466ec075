/*
 * Posts a ShowDialog view event so the UI opens the upgrade dialog; the collector is passed in but
 * not read.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

private suspend fun UpdateViewModel.showUpgradeDialog(collector: FlowCollector<UpdateBean>) {
    _viewEvent.setEvent(ViewEvent.ShowDialog)
}
