/*
 * Requests the firmware version for the view model's device, then emits the returned data into the
 * check-update flow or reports the failure as a toast.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

class CheckFirmwareVersionCollector(private val viewModel: UpdateViewModel){
    suspend fun run() {
        val response = Api.api().checkFirmwareVersion(devId = viewModel.devId)
        val errMsg = response.message
        // On failure the server's message is shown, and a null message becomes empty toast text.
        if(response.isSuccess) {
            viewModel._checkUpdateFlow.emit(
                response.data!!
            )
        } else viewModel._viewEvent.setEvent(
            ViewEvent.ShowToast(errMsg.orEmpty()))
    }
}
