/*
 * Pushes a single ShowDialog event into _viewEvent, the same event showUserBeanDialog sends.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

internal suspend fun InstallViewModel.showQueryInstallLogDialog() {
    setEvent(_viewEvent, arrayOf<ViewEvent>(ViewEvent.ShowDialog))
}
