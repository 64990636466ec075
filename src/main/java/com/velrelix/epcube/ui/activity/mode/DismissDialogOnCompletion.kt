/*
 * Posts a DismissDialog event so the loading dialog closes when a mode flow finishes.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow完成时隐藏对话框
 * 职责：隐藏加载指示
 */
class DismissDialogOnCompletion(
    private val changedViewModel: ChangedViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ModeStateBean>, cause: Throwable?) {
        // The cause is ignored, so the dialog closes the same way after success or failure.
        setEvent(changedViewModel._viewEvent, ViewEvent.DismissDialog)
    }
}
