/*
 * Drives a two-step password change confirmed by an email code: sendCode requests the code and
 * runs a resend countdown, and submitForget validates the form and submits the new password. Both
 * build a cold flow inside viewModelScope and collect it right away, using onStart to show a
 * loading dialog and catch to turn exceptions into toasts. UI reactions go out as events on
 * viewEvent. codeUuid is the state the two calls share, so sendCode must succeed before
 * submitForget gets past its first check.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class UpdatePassword2Model : ViewModel() {
    /**
     * Set only by a successful sendCode and sent back as "uuid" with the code. A later successful
     * sendCode overwrites it, and it becomes empty if the response data is null.
     */
    private var codeUuid = ""

    private val _viewEvent = SharedFlowEvents<UpdatePassword2ViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Has no replay, so a success emitted while nothing is collecting is dropped.
     */
    private val _updateState = MutableSharedFlow<UpdatePassword2State>()
    val updateState = _updateState.asSharedFlow()

    fun sendCode(){
        viewModelScope.launch {
            flow<String> {
                val resp = Api.api().sendEmailCodeToChangePassword()
                LogUtil.d("codeUuid:${resp.data}")
                if (resp.isSuccess) {
                    _viewEvent.setEvent(UpdatePassword2ViewEvent.DismissDialog)
                    codeUuid = resp.data?: ""
                    // 60 second resend countdown
                    repeat(60){
                        // For it from 0 to 59 this sends 59, 58 … 0, one per second, so the
                        // countdown lasts about 60 seconds.
                        _viewEvent.setEvent(UpdatePassword2ViewEvent.SendCode(59 - it))
                        delay(1000)
                    }
                } else {
                    // The server message comes first, with a local string used only when it is
                    // null.
                    val message = resp.message ?: BaseApplication.context.getString(R.string.hint_send_error)
                    _viewEvent.setEvent(
                        UpdatePassword2ViewEvent.DismissDialog,
                        UpdatePassword2ViewEvent.NetShowToast(message)
                    )
                }
            }.onStart {
                _viewEvent.setEvent(UpdatePassword2ViewEvent.ShowDialog)
            }.catch {
                // call turns the throwable into a pair, and only its second element, the text, is
                // shown.
                val (_, err) = call(it)
                _viewEvent.setEvent(UpdatePassword2ViewEvent.DismissDialog, UpdatePassword2ViewEvent.NetShowToast(err))
            }.collect()
        }
    }

    fun submitForget(forgetState: UpdatePassword2State) {
        viewModelScope.launch {
            // An empty uuid means no code request has succeeded yet, so this is checked before any
            // field.
            if (codeUuid.isEmpty()) {
                _viewEvent.setEvent(UpdatePassword2ViewEvent.ShowToast(R.string.check_email))
                return@launch
            }
            if (forgetState.isPasswordEmpty) {
                _viewEvent.setEvent(UpdatePassword2ViewEvent.ShowToast(R.string.register_enter_password))
                return@launch
            }

            if (forgetState.isVerifyCodeEmpty) {
                _viewEvent.setEvent(UpdatePassword2ViewEvent.ShowToast(R.string.register_email_verification_code))
                return@launch
            }

            // The check order sets which single toast is shown when several fields are wrong.
            if (forgetState.isPwdTipVisible) {
                _viewEvent.setEvent(UpdatePassword2ViewEvent.ShowToast(R.string.register_enter_password))
                return@launch
            }

            if (forgetState.isPwdNotEquals) {
                _viewEvent.setEvent(UpdatePassword2ViewEvent.ShowToast(R.string.register_is_pwd_not_check))
                return@launch
            }

            flow<String> {
                val params = hashMapOf(
                    "newPassword" to forgetState.new_password,
                    "confirmPassword" to forgetState.again_password,
                    "code" to forgetState.verifyCode,
                    "uuid" to codeUuid
                )
                val resp = Api.api().changePwdByEmailCode(
                    params.toRequestBody()
                )

                if (resp.isSuccess) {
                    _viewEvent.setEvent(
                        UpdatePassword2ViewEvent.DismissDialog,
                        UpdatePassword2ViewEvent.NetShowToast(BaseApplication.context.getString(R.string.request_success))
                    )
                    // The submitted state is emitted only after the server accepts the change.
                    _updateState.emit(forgetState)
                } else {
                    // An empty string is shown when the server gives no message.
                    _viewEvent.setEvent(UpdatePassword2ViewEvent.NetShowToast(resp.message?:""))
                }
            }.onStart {
                _viewEvent.setEvent(UpdatePassword2ViewEvent.ShowDialog)
            }.catch {
                val (_, err) = call(it)
                _viewEvent.setEvent(UpdatePassword2ViewEvent.NetShowToast(err))
            }.onCompletion {
                // This runs after success, a server error or a caught exception, so the catch
                // branch does not dismiss the dialog itself.
                _viewEvent.setEvent(UpdatePassword2ViewEvent.DismissDialog)
            }.collect()

        }
    }
}
