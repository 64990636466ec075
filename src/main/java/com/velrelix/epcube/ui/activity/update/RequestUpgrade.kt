/*
 * Asks the server to start a firmware upgrade for devId, then emits the returned bean on
 * _upgradeFlow or shows the failure message as a toast.
 */
package com.velrelix.epcube.ui.activity.update

import com.velrelix.epcube.data.netbean.UpdateBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

private suspend fun UpdateViewModel.requestUpgrade(collector: FlowCollector<UpdateBean>) {
    // A null checkFirmWareBean or null version and task fields are sent as empty strings.
    val bean = Api.api().upgrade(devId, checkFirmWareBean?.currentVerNum.orEmpty(),
        checkFirmWareBean?.upgradeTaskId.orEmpty(), checkFirmWareBean?.newVerNum.orEmpty())
    if (bean.isSuccess) {
        // The !! throws if a successful response has null data.
        _upgradeFlow.emit(bean.data!!)
    } else {
        _viewEvent.setEvent(ViewEvent.ShowToast(bean.message.orEmpty()))
    }
}
