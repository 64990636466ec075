/*
 * Sends a mode state to the server in one switchMode request and reports the outcome as a toast:
 * the request_success text on success, otherwise the server message or the request_error text.
 */
package com.velrelix.epcube.ui.activity.mode

import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent

internal class SetModeDataSend(
    private val modeStateBean: ModeStateBean,
    private var viewModel: JPChangedViewModel,
) {
    /**
     * Exceptions from the request are not caught here and reach the caller.
     */
    suspend operator fun invoke() {
        // Only isSuccess and message are read; the response data and the view model's mode state
        // are left untouched.
        Api.api().switchMode(modeStateBean.toRequestBody()).apply {
            if (isSuccess) {
                setEvent(viewModel._viewEvent,
                    ViewEvent.ShowToast(
                        BaseApplication.context.getString(R.string.request_success)
                    )
                )
            } else {
                //失败了
                setEvent(
                    viewModel._viewEvent,
                    ViewEvent.ShowToast(message ?: BaseApplication.context.getString(R.string.request_error))
                )
            }
        }
    }
}
