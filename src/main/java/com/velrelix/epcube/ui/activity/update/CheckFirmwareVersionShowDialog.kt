/*
 * Sends ShowDialog through the view model's event stream while the firmware version check starts.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

class CheckFirmwareVersionShowDialog(private val viewModel: UpdateViewModel){
    suspend fun run() {
        viewModel._viewEvent.setEvent(ViewEvent.ShowDialog)
    }
}
