/*
 * Sends DismissDialog through the view model's event stream, closing the dialog shown while the
 * firmware version check runs.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

class CheckFirmwareVersionDismissDialog(private val viewModel: UpdateViewModel){
    suspend fun run() {
        viewModel._viewEvent.setEvent(ViewEvent.DismissDialog)
    }
}
