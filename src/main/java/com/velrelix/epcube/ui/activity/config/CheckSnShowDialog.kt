/*
 * Posts ShowDialog to the view events when a SN check starts.
 */
package com.velrelix.epcube.ui.activity.config

import com.velrelix.epcube.ext.setEvent

internal suspend fun checkSnShowDialog(vm:AddDeviceViewModel) {
    vm._viewEvent.setEvent(
        ViewEvent.ShowDialog,
    )
}
