/*
 * Turns an error from the bind flow into a message via call. It emits false with that message on
 * _bindDeviceFlow, then dismisses the dialog and toasts the same text.
 */
package com.velrelix.epcube.ui.activity.config

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitDeviceErrorHandler(
    private val viewModel: AddDeviceViewModel
) {

    suspend fun handle(collector: FlowCollector<String>, throwable: Throwable) {
        val error = collector.call(throwable)
        viewModel._bindDeviceFlow.emit(Pair(false, error.second))
        setEvent(viewModel._viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(error.second))
    }
}
