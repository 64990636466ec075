/*
 * Looks up an install log through a single key-value query parameter and logs the whole response
 * as JSON. On failure it toasts the message and leaves installBean unchanged.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

internal suspend fun InstallViewModel.queryInstallLogInfo(
    key: String,
    valueId: String
) {

    val param = HashMap<String, String>()
    param[key] = valueId
    val installDetailResp = Api.api().queryInstallLogInfo(param)
    LogUtil.d("queryInstallLogInfo--:${GsonUtils.toJson(installDetailResp)}")
    if (!installDetailResp.isSuccess) {
        setEvent(_viewEvent, arrayOf<ViewEvent>(ViewEvent.ShowToast(installDetailResp.message ?: "")))
        return
    }
    installBean = (installDetailResp.data)
    // valueId goes into deviceId whatever key was queried.
    if (installBean == null) {
        // Fall back to an empty record that only carries the queried value
        installBean = (
            InstallBean(
                deviceId = valueId
            )
        )
    }
    // Emits the raw response data, which is null in the fallback case even though installBean is
    // then set.
    _installDetail.emit(installDetailResp.data)
}
