/*
 * Shows a toast for an exception raised during a mode switch flow, using the same message lookup
 * as the mode data error handler.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 模式切换Flow异常时显示错误Toast
 * 职责：显示异常提示
 */
class ShowSwitchErrorToastOnCatch(
    private val changedViewModel: ChangedViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ModeStateBean>, e: Throwable) {
        // The toast text comes from the second element of the pair returned by call.
        val pair = call(collector, e)
        setEvent(changedViewModel._viewEvent, ViewEvent.ShowToast(pair.second))
    }
}
