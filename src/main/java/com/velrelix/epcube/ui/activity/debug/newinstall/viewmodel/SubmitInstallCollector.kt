/*
 * Sends the install record for a device to the server and reports the outcome through the view
 * model's event and result streams. It runs as the body of the flow in submitInstallFlow, so any
 * exception it throws goes to that flow's catch step.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.submitInstallCollector(devId:String,model:InstallLogViewModel){
    val param = hashMapOf<String,Any>()
    param["deviceId"] = devId
    // A null installBean still sends all four fields, each as an empty string.
    param["photos"] = model.installBean?.photos ?: ""
    param["phone"] = model.installBean?.appUserPhone ?: ""
    param["remark"] = model.installBean?.remark ?: ""
    param["appUserEmail"] = model.installBean?.appUserEmail ?: ""
    LogUtil.d("submitInstall--$param")
    val response = Api.api().submitInstall(param.toRequestBody())
    if (response.isSuccess) {
        model._viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.request_success)))
        // True is emitted only on success. A failed response emits no result.
        model._installResult.emit(true)
    } else {
        model._viewEvent.setEvent(
            ViewEvent.DismissDialog,
            ViewEvent.ShowToast(response.message ?: "")
        )
    }
}
