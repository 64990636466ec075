/*
 * Runs the mode switch for modeStateBean as a flow, sends its start, error and completion steps to
 * separate handlers, and suspends until it ends.
 */
package com.velrelix.epcube.ui.activity.mode

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun ChangedViewModel.setModeData(modeStateBean: ModeStateBean) {
    //模式码
    flow {
        ModeSwitchFlow(modeStateBean, this@setModeData)(this)
    }.onStart {
        ShowSwitchDialogOnStart(this@setModeData)(this)
    }.catch {
        ShowSwitchErrorToastOnCatch(this@setModeData)(this, it)
    }.onCompletion {
        // Because this follows catch, the cause passed here is null unless the catch handler
        // throws.
        DismissSwitchDialogOnCompletion(this@setModeData)(this, it)
    }.collect()
}
