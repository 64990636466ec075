/*
 * Turns a failure from the mode fetch into a toast shown through the view model's event stream.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal class GetModeDataError(private var viewModel: JPChangedViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<ModeStateBean>, e: Throwable) {
        // call gets the collector and the error, and only the second element of the pair it
        // returns is used, as the toast message.
        call(flowCollector, e).second.apply {
            setEvent(viewModel._viewEvent, ViewEvent.ShowToast(this))
        }
    }
}
