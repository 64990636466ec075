/*
 * Launches two concurrent coroutines in the caller's scope and returns at once: one observes mode
 * state, one watches clearFlow.
 */
package com.velrelix.epcube.ui.activity.mode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 观察页面状态
 */
internal suspend fun CoroutineScope.observeViewState(activity: LiteChangedModeActivity) {
    launch {
        activity.observeModeState()
    }
    launch {
        activity.mViewModel.clearFlow.collect { cleared ->
            if (cleared) {
                activity.finish()
            }
        }
    }
}
