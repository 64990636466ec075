/*
 * Posts the ShowDialog event on _viewEvent; collectModeData calls it in onStart, before the value
 * is emitted.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

/**
 * 显示对话框
 */
internal suspend fun JPChangedViewModel.showDialog() {
    _viewEvent.setEvent(ViewEvent.ShowDialog)
}
