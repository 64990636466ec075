/*
 * Runs a two-step email change: sendCode asks the server to mail a verification code and keeps the
 * uuid it returns, then submitUpdate posts the password, code and that uuid. The codeUuid field
 * links the two, so submitUpdate refuses to proceed until a successful sendCode has set it. Each
 * request runs as a cold flow on viewModelScope; onStart shows a dialog and catch turns exceptions
 * into a toast. Progress goes to the UI through viewEvent (dialog, toasts, countdown ticks), and a
 * completed change is also emitted on updateState.
 */
package com.velrelix.epcube.ui.activity.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UpdateAccountModel : ViewModel() {
    private val _viewEvent = SharedFlowEvents<UpdateAccountViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    //发送验证码时返回的uuid，提交时需要上传
    private var codeUuid = ""
    /**
     * 发送邮箱验证码
     */
    fun sendCode(email: String) {
        viewModelScope.launch {
            // The literal text "null" is rejected the same as an empty string, and no request is
            // made.
            if (email.isEmpty() || email == "null") {
                _viewEvent.setEvent(
                    UpdateAccountViewEvent.ShowToast(R.string.please_enter_email),
                )
                return@launch
            }
            flow<Unit> {
                val bean = Api.api().sendEmailCodeToChangeMail(
                    mapOf(
                        "email" to email
                    ).toRequestBody()
                )
                LogUtil.d("email:$email,data:${bean.data}")
                if (bean.isSuccess) {
                    // The dialog is closed before the countdown, because the flow stays active for
                    // the whole minute.
                    _viewEvent.setEvent(UpdateAccountViewEvent.DismissDialog)
                    // Null data leaves codeUuid empty, so submitUpdate will still refuse to
                    // submit.
                    codeUuid = bean.data as String? ?: ""
                    // Emits 59, 58 … 0, one per second, for about 60 seconds in all; the UI can
                    // use these ticks to block resending.
                    for (i in 0..59) {
                        _viewEvent.setEvent(UpdateAccountViewEvent.SendCode(59 - i))
                        delay(1000)
                    }
                } else {
                    // Falls back to a local string when the server gives no message.
                    val error = bean.message ?: BaseApplication.context
                        .getString(R.string.hint_send_error)
                    _viewEvent.setEvent(
                        UpdateAccountViewEvent.DismissDialog,
                        UpdateAccountViewEvent.NetShowToast(error),
                    )
                }
            }.onStart { _viewEvent.setEvent(UpdateAccountViewEvent.ShowDialog) }
                .catch {
                    // Only the message part of the pair from call is used.
                    val (_, errorMsg) = call(it)
                    _viewEvent.setEvent(UpdateAccountViewEvent.DismissDialog, UpdateAccountViewEvent.NetShowToast(errorMsg))
                }.collect()
        }
    }

    /**
     * No replay is set, so a result emitted while nothing is collecting is lost.
     */
    private val _updateState = MutableSharedFlow<UpdateAccountState>()
    val updateState = _updateState.asSharedFlow()
    fun submitUpdate(state: UpdateAccountState) {
        viewModelScope.launch {
            // The checks run in this order, and the first failing one shows its toast and stops
            // the submit.
            if (state.isPasswordEmpty) {
                _viewEvent.setEvent(
                    UpdateAccountViewEvent.ShowToast(R.string.register_enter_password),
                )
                return@launch
            }

            if (codeUuid.isEmpty()) {
                _viewEvent.setEvent(
                    UpdateAccountViewEvent.ShowToast(R.string.check_email),
                )
                return@launch
            }

            if (state.isVerifyCodeEmpty) {
                _viewEvent.setEvent(
                    UpdateAccountViewEvent.ShowToast(R.string.register_email_verification_code),
                )
                return@launch
            }

            // A visible password tip is reported with the same message as an empty password.
            if (state.isPwdTipVisible) {
                _viewEvent.setEvent(
                    UpdateAccountViewEvent.ShowToast(R.string.register_enter_password),
                )
                return@launch
            }
            flow<Unit> {
                val map = HashMap<String, String>().apply {
                    this["password"] = state.password
                    this["code"] = state.verifyCode
                    this["uuid"] = codeUuid
                }
                val bean = Api.api().changeEmailByPassword(map.toRequestBody())
                if (bean.isSuccess) {
                    val success = BaseApplication.context.getString(
                        R.string.request_success
                    )
                    _viewEvent.setEvent(
                        UpdateAccountViewEvent.DismissDialog,
                        UpdateAccountViewEvent.NetShowToast(success),
                    )
                    delay(1500) //稍后再发出更新结果
                    // The original state is emitted only after a successful response.
                    _updateState.emit(state)
                } else {
                    // No dismiss here, since onCompletion closes the dialog; a null server message
                    // becomes an empty toast.
                    _viewEvent.setEvent(
                        UpdateAccountViewEvent.NetShowToast(bean.message ?: ""),
                    )
                }
            }.onStart { _viewEvent.setEvent(UpdateAccountViewEvent.ShowDialog) }
                .catch {
                    val (_, errorMsg) = call(it)
                    _viewEvent.setEvent(UpdateAccountViewEvent.NetShowToast(errorMsg))
                }.onCompletion {
                    _viewEvent.setEvent(UpdateAccountViewEvent.DismissDialog)
                }.collect()
        }
    }

}
