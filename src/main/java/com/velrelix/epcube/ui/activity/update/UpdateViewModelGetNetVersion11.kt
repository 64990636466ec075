/*
 * Requests firmware info for devId over the network. On success it stores the result in updateInfo
 * and emits it on _updateFlow; otherwise it shows the server message as a toast.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 请求数据
 * @param collector FlowCollector<UpdateBean?>
 */
private suspend fun UpdateViewModel.getNetVersion11(collector: FlowCollector<UpdateBean?>) {
    // With no device id, nothing is requested, emitted or shown.
    if (devId.isEmpty()) return
    Api.api().queryFirmwareInfo(devId).run {
        if (isSuccess()) {
            updateInfo = data!!
            _updateFlow.emit(data)
        } else {
            setEvent(_viewEvent, *arrayOf(ViewEvent.ShowToast(message ?: "")))
        }
    }
}
