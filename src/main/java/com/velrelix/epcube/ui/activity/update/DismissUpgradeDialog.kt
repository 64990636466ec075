/*
 * Posts a DismissDialog view event through _viewEvent so the UI closes the upgrade dialog; the
 * collector and throwable are not read.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

private suspend fun UpdateViewModel.dismissUpgradeDialog(collector: FlowCollector<UpdateBean>, e: Throwable) {
    _viewEvent.setEvent(ViewEvent.DismissDialog)
}
