/*
 * Emits the mode state once through a flow that shows a dialog first and turns any upstream error
 * into a toast.
 */
package com.velrelix.epcube.ui.activity.mode

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * 设置模式数据
 *
 * @param modeStateBean 请求参数
 */
internal suspend fun JPChangedViewModel.collectModeData(modeStateBean: ModeStateBean) {
    flow<ModeStateBean> {
        emit(modeStateBean)
    }.onStart {
        showDialog()
    }.catch {
        showErrorToast(this, it)
    }.onCompletion {
        // Runs on success, caught error or cancellation, so the dialog is dismissed in each case.
        dismissDialog()
    }.collect()
}
