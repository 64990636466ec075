/*
 * Turns an exception caught in the mode data flow into an error toast for the view.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow异常时显示错误Toast
 * 职责：显示异常提示
 */
class ShowErrorToastOnCatch(
    private val changedViewModel: ChangedViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ModeStateBean>, e: Throwable) {
        // The toast text is the second element of the pair that call builds from the collector and
        // exception.
        val pair = call(collector, e)
        setEvent(changedViewModel._viewEvent, ViewEvent.ShowToast(pair.second))
    }
}
