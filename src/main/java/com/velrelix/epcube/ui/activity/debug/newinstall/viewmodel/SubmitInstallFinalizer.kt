/*
 * Dismisses the dialog when the submission flow ends, whether it finished normally or failed, as
 * the flow's onCompletion step.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.submitInstallFinalizer(model:InstallLogViewModel){
    model._viewEvent.setEvent(ViewEvent.DismissDialog)
}
