/*
 * Handles an error thrown during the firmware version check by getting a message for it and
 * showing that message as a toast, without retrying.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

class CheckFirmwareVersionErrorToast(private val viewModel: UpdateViewModel){
    suspend fun run(
        flow: FlowCollector<UpdateBean>,
        e: Throwable
    ) {
        // Only the second component of the helper's result is used.
        val (_, msg) = flow.call(e)
        viewModel._viewEvent.setEvent(ViewEvent.ShowToast(msg))
    }
}
