/*
 * Reports a user-bean flow failure as a toast: the collector and the error go to call, and the
 * second element of its result becomes the toast text.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun InstallViewModel.handleUserBeanError(
    it: FlowCollector<UserBean>,
    e: Throwable
) {
    val msg = call(it, e).second
    setEvent(_viewEvent, arrayOf<ViewEvent>(ViewEvent.ShowToast(msg)))
}
