/*
 * Sends a mode switch request built from the given ModeStateBean and reports the server's answer
 * as a toast through the view model's event stream.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 模式切换网络流
 * 职责：定义模式切换的网络请求逻辑
 */
class ModeSwitchFlow(
    private val modeStateBean: ModeStateBean,
    private val changedViewModel: ChangedViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ModeStateBean>) {
        val service = Api.api()
        val body = modeStateBean.toRequestBody()
        // Exceptions from switchMode are not caught here and propagate to the caller.
        val bean = service.switchMode(body)
        if (bean.isSuccess()) {
            // A null server message falls back to a generic success string; the error branch does
            // the same with a generic error string.
            val msg = bean.message ?: BaseApplication.context.getString(R.string.request_success)
            setEvent(changedViewModel._viewEvent, ViewEvent.ShowToast(msg))
        } else {
            val msg = bean.message ?: BaseApplication.context.getString(R.string.request_error)
            setEvent(changedViewModel._viewEvent, ViewEvent.ShowToast(msg))
        }
    }
}
