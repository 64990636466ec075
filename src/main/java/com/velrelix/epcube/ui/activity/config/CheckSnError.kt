/*
 * Clears scanBean to a fresh SnDeviceInfo, dismisses the dialog, and shows as a toast the second
 * value of the pair that call builds from the throwable.
 */
package com.velrelix.epcube.ui.activity.config

import com.velrelix.epcube.data.netbean.SnDeviceInfo
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.checkSnError(it: Throwable,vm:AddDeviceViewModel) {
    val callInfo = this@checkSnError.call(it)
    vm.scanBean = SnDeviceInfo()
    vm._viewEvent.setEvent(
        ViewEvent.DismissDialog,
        ViewEvent.ShowToast(callInfo.second)
    )
}
