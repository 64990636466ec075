/*
 * Reacts to an exception from the install submission by dismissing the dialog and toasting the
 * second element of the pair that call returns.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.submitInstallErrorHandler(
    it: Throwable,
    model: InstallLogViewModel
) {
    model._viewEvent.setEvent(ViewEvent.DismissDialog,
        ViewEvent.ShowToast(call(this, it).second))
}
