/*
 * Posts the DismissDialog event on _viewEvent, closing what showDialog opened around
 * collectModeData.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

/**
 * 隐藏对话框
 */
internal suspend fun JPChangedViewModel.dismissDialog() {
    _viewEvent.setEvent(ViewEvent.DismissDialog)
}
