/*
 * Turns a thrown error into text and shows it to the user as a toast view event.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

private suspend fun UpdateViewModel.showUpgradeError(collector: FlowCollector<UpdateBean>, e: Throwable) {
    // Only the second component of call's result is kept.
    val (_, msg) = collector.call(e)
    _viewEvent.setEvent(ViewEvent.ShowToast(msg))
}
