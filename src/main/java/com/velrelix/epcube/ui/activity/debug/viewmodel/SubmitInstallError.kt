/*
 * Handles a failed install submission by posting two events in one call: dismiss the dialog, and
 * show a toast with the second value of call(e).
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.onSubmitInstallError(e: Throwable, viewModel: InstallViewModel) {
    viewModel._viewEvent.setEvent(
        ViewEvent.DismissDialog,
        ViewEvent.ShowToast(call(e).second)
    )
}
