/*
 * Sends sgSn and its item list to the check-SN endpoint and turns the reply into state on the view
 * model.
 */
package com.velrelix.epcube.ui.activity.config

import com.velrelix.epcube.data.netbean.SnDeviceInfo
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody

internal suspend fun checkSnCollect(sgSn: String, sgSnList: List<String>,vm:AddDeviceViewModel) {
    val hashMap = hashMapOf<Any, Any>().apply {
        this["sgSn"] = sgSn
        this["snItems"] = sgSnList
    }
    val snInfo = hashMap.toRequestBody()
    val response = Api.api().checkSn(snInfo)
    if (response.isSuccess()) {
        val checkSnBean = response.data!!
        // With status 200 the dialog is left open and getScanDeviceInfo is launched with the same
        // sgSn; any other status is emitted for the UI and the dialog is dismissed.
        if (checkSnBean.status != 200) {

            vm._checkSnFlow.emit(checkSnBean)
            vm._viewEvent.setEvent(
                ViewEvent.DismissDialog
            )
        }else{
            vm.getScanDeviceInfo(sgSn)
        }
    } else {
        vm.scanBean = SnDeviceInfo()
        vm._viewEvent.setEvent(
            ViewEvent.DismissDialog,
            ViewEvent.ShowToast(response.message ?: "")
        )
    }
}
