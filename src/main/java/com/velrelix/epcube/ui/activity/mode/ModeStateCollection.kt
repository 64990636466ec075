/*
 * Collects the view model's mode state flow in the lifecycle scope, passing each value to
 * ModeStateCollector.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

//模式状态
fun LiteChangedModeActivity.collectModeState() {
    lifecycleScope.launch {
        mViewModel.modeStateFlow
            .collect(ModeStateCollector(this@collectModeState))
    }
}
