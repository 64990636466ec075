/*
 * Shows the loading dialog when the mode data flow starts, by posting a ShowDialog event to the
 * view model.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 模式流开始时显示加载对话框
 * 职责：显示加载指示
 */
class ShowDialogOnStart(
    private val changedViewModel: ChangedViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ModeStateBean>) {
        setEvent(changedViewModel._viewEvent, ViewEvent.ShowDialog)
    }
}
