/*
 * Loads one device's mode data by wrapping the view model's collector in a flow that shows a
 * loading dialog, toasts errors and hides the dialog.
 */
package com.velrelix.epcube.ui.activity.mode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 模式数据加载器
 * 职责：编排模式数据加载流程和观察
 */
class ModeDataLoader(
    private val devId: String,
    private val changedViewModel: ChangedViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Hooks run in order: dialog on start, toast for caught exceptions, and dismissal at
        // completion whatever the outcome.
        val modeDataFlow = flow<ModeStateBean> { changedViewModel.getModeDataCollector(devId, this) }
            .onStart { ShowDialogOnStart(changedViewModel)(this) }
            .catch { e -> ShowErrorToastOnCatch(changedViewModel)(this, e) }
            .onCompletion { cause -> DismissDialogOnCompletion(changedViewModel)(this, cause) }

        // Suspends until the flow ends; emitted values are discarded.
        modeDataFlow.collect()
    }
}
