/*
 * Handles an error from the network-change check: it gets a message for the error, asks the view
 * model to fetch the version again, then shows the message as a toast.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

class ChangedNetCheckErrorToast(private val viewModel: UpdateViewModel){
    suspend fun run(
        flow: FlowCollector<UpdateBean>,
        e: Throwable
    ) {
        // Only the second component of the helper's result is kept, as the toast text.
        val (_, msg) = flow.call(e)
        viewModel.getVersion()
        viewModel._viewEvent.setEvent(ViewEvent.ShowToast(msg))
    }
}
