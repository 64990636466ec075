/*
 * Checks a device serial number with the server in a flow that is collected at once, so the call
 * suspends until the check ends. A loading dialog opens first; a verified SN goes out on
 * _checkDevVerifySn, while a rejection or error closes the dialog and shows a toast.
 */
package com.velrelix.epcube.ui.activity.config

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * 校验SN flow
 */
suspend fun AddDeviceViewModel.checkSnFlow(sgSn:String,sgSnList:List<String>){
    flow<Unit> {
        // Only the first list entry is sent, but the sgSn parameter is what gets emitted; an empty
        // list throws here and is handled in catch.
        val bean = Api.api().checkSn(hashMapOf("sgSn" to sgSnList[0]).toRequestBody())

        when {
            // As in checkSnCollect, only check status 200 verifies the SN.
            bean.isSuccess() && bean.data?.status == 200 -> {
                _checkDevVerifySn.emit(sgSn)
            }
            else -> {
                _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToastServiceMessage(bean.data?.msg ?: bean.message,inDismiss = true, isCheckDevVerifySnFalse = true))
            }
        }
    }.onStart {
        _viewEvent.setEvent(ViewEvent.ShowDialog)
    }.catch {
        val pair = call(it)
        _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(pair.second))
    }.collect()
}
