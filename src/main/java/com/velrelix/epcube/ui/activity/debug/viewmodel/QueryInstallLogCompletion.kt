/*
 * Runs when the install-log query flow ends, whether it succeeds, fails or is cancelled, and posts
 * DismissDialog to the view model's events.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.onQueryInstallLogCompletion(viewModel: InstallViewModel) {
    viewModel._viewEvent.setEvent(
        ViewEvent.DismissDialog
    )
}
