/*
 * Error handler for the install-log query that only posts a toast built from the second value of
 * call(e), leaving the dialog to the completion handler.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.onQueryInstallLogError(e: Throwable, viewModel: InstallViewModel) {
    viewModel._viewEvent.setEvent(ViewEvent.ShowToast(call(e).second))
}
