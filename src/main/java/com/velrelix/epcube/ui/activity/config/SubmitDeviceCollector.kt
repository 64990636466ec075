/*
 * Submits a device binding for AddDeviceViewModel. It shows a loading dialog, optionally checks
 * required fields of requestBean, and sends requestBean to bindDevice. It then reloads the user
 * record through base(). Every early return dismisses the dialog and shows a toast. On success it
 * stores the user, decrypts the secured email and phone number, and records the current device
 * name and serial. Finally it dismisses the dialog and emits true on _bindDeviceFlow.
 */
package com.velrelix.epcube.ui.activity.config

import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.utils.ble.userTypeIsNormal

internal class SubmitDeviceCollector(
    private val viewModel: AddDeviceViewModel,
    private val isCheck: Boolean?
) {

    suspend fun collect() {

        // The dialog is shown before any check, so each return below has to send DismissDialog
        // alongside its toast.
        setEvent(viewModel._viewEvent, ViewEvent.ShowDialog)

        // The checks run only when isCheck is exactly true; null or false goes straight to the
        // request.
        if (isCheck == true) {
            with(viewModel.requestBean) {

                if (addressIds.isNullOrEmpty()) {
                    setEvent(viewModel._viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.address_empty)))
                    return
                }

                // The zip code is not required when isJP() is true.
                if (!BaseApplication.isJP() && mailCode.isNullOrEmpty()) {
                    setEvent(viewModel._viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.zip_code_empty)))
                    return
                }

                if (timeZone.isNullOrEmpty()) {
                    setEvent(viewModel._viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.timezone_empty)))
                    return
                }
                // An email is required only when the user type is not normal and the app is not in
                // the JP setup.
                if (!userTypeIsNormal() && !BaseApplication.isJP()) {
                    if (userEmail.isNullOrEmpty()) {
                        setEvent(viewModel._viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(BaseApplication.context.getString(R.string.userEmail_empty)))
                        return
                    }
                }
            }
        }
        val body = viewModel.requestBean.toRequestBody()
        val baseData = Api.api().bindDevice(body)
        LogUtil.d("bind--:${GsonUtils.toJson(baseData)}")
        // A failed bind emits false with the server message (empty if null) and skips the user
        // reload.
        if (!baseData.isSuccess()) {
            viewModel._bindDeviceFlow.emit(Pair(false, baseData.message ?: ""))
            setEvent(
                viewModel._viewEvent,
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(baseData.message ?: "")
            )
            return
        }
        val userBean = Api.api().base()
        // The bind has already succeeded here, but a failed reload only toasts and emits nothing
        // on _bindDeviceFlow.
        if (!userBean.isSuccess()) {
            setEvent(
                viewModel._viewEvent,
                ViewEvent.DismissDialog,
                ViewEvent.ShowToast(userBean.message ?: "")
            )
            return
        }
        viewModel.userBean = userBean.data!!
        MMKVUtil.encode("user", userBean.data!!)
        // Both decrypt calls pass the user's password; the last argument is false for email and
        // true for phone number.
        userBean.data?._secure?.let {
            it.email?.let {
                viewModel.decrypt(it.needSecret == true, it.cipherText ?: "", userBean.data!!.password ?: "", false)
            }
            it.phonenumber?.let {
                viewModel.decrypt(it.needSecret == true, it.cipherText ?: "", userBean.data!!.password ?: "", true)
            }
        }
        BaseApplication.currentDeviceName = viewModel.requestBean.name ?: ""
        BaseApplication.currentDeviceSN = viewModel.requestBean.sgSn ?: ""
        setEvent(viewModel._viewEvent,ViewEvent.DismissDialog)
        viewModel._bindDeviceFlow.emit(Pair(true, baseData.message ?: ""))
    }
}
