/*
 * Pushes a single DismissDialog event into the view model's _viewEvent stream through setEvent.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

internal suspend fun InstallViewModel.dismissUserBeanDialog() {
    setEvent(_viewEvent, arrayOf<ViewEvent>(ViewEvent.DismissDialog))
}
