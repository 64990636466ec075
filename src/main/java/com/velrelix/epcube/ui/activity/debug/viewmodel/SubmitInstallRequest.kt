/*
 * Sends installBean's details to submitInstall and reports the result through the view model's
 * events. It suspends on the network call, so the caller must supply the coroutine.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.userBean

suspend fun InstallViewModel.submitInstallRequest() {

    // Without an installId the device id comes from the ble userBean's defDevId, otherwise from
    // installBean, and a null from either gives an empty string.
    val deviceId = if (installId.isNullOrEmpty()) {
        com.velrelix.epcube.utils.ble.userBean?.defDevId.orEmpty()
    } else {
        installBean?.deviceId.orEmpty()
    }

    val body = hashMapOf(
        "deviceId" to deviceId,
        "photos" to installBean?.photos.orEmpty(),
        "phone" to installBean?.appUserPhone.orEmpty(),
        "remark" to installBean?.remark.orEmpty(),
        "appUserEmail" to installBean?.appUserEmail.orEmpty(),
    )

    LogUtil.d("submitInstall--$body")

    val bean = Api.api().submitInstall(body.toRequestBody())

    LogUtil.d("submitInstall--${GsonUtils.toJson(bean)}")

    if (bean.isSuccess) {
        _viewEvent.setEvent( ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success)) )
        // There is no dismiss here because the re-query for the same device id dismisses the
        // dialog when its flow completes.
        queryInstallLogInfo("deviceId", deviceId)
    } else {
        _viewEvent.setEvent(
            ViewEvent.DismissDialog,
            ViewEvent.ShowToast(bean.message ?: "")
        )
    }

}
