/*
 * Runs a password reset in three steps. sendCode asks for an emailed code and stores the returned
 * uuid. nextForget checks the typed code against that uuid and moves the step to 1. submitForget
 * then posts the email, new password, code and uuid. Each action first validates its input,
 * posting a toast and stopping early on failure; then it runs a flow that shows a dialog on start,
 * dismisses it and reports outcomes through viewEvent. Step two depends on step one: nextForget
 * refuses to continue until codeUuid is non-empty.
 */
package com.velrelix.epcube.ui.activity.forget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ForgetViewModel : ViewModel() {

    /**
     * setEvent can take several events at once, so observers receive lists, for example
     * DismissDialog followed by a toast.
     */
    private val _viewEvent = SharedFlowEvents<ForgetViewEvent>()
    val viewEvent: SharedFlow<List<ForgetViewEvent>> = _viewEvent.asSharedFlow()

    //当前步骤
    private val _forgetCurrent = MutableStateFlow(0)
    /**
     * Starts at 0 and is only ever set to 1 in this class; re-emitting 1 changes nothing for
     * StateFlow collectors.
     */
    val forgetCurrent: StateFlow<Int> = _forgetCurrent.asStateFlow()

    //重置成功消息
    private val _registerState = MutableSharedFlow<ForgetState>()
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and the
     * value is dropped if nothing is collecting.
     */
    val registerState: SharedFlow<ForgetState> = _registerState.asSharedFlow()

    /**
     * Filled by a successful sendCode, or left empty when the response has no data; it is sent
     * with both the code check and the reset.
     */
    private var codeUuid = ""

    fun nextForget(forgetState: ForgetState) {
        viewModelScope.launch {
            if (forgetState.isEmailEmpty) {
                _viewEvent.setEvent(ForgetViewEvent.ShowToast(R.string.please_enter_email_forget))
                return@launch
            }
            // Checks run in order: email, then whether a code was ever sent, then the code field.
            if (codeUuid.isEmpty()) {
                _viewEvent.setEvent(ForgetViewEvent.ShowToast(R.string.check_email))
                return@launch
            }
            if (forgetState.isVerifyCodeEmpty) {
                _viewEvent.setEvent(ForgetViewEvent.ShowToast(R.string.register_email_verification_code))
                return@launch
            }

            // The flow emits nothing; collect() only drives the request and its side effects.
            flow<String> {
                val bean = Api.api().checkEmailCode(forgetState.email, codeUuid, forgetState.verifyCode)
                if (bean?.isSuccess == true) {
                    _viewEvent.setEvent(ForgetViewEvent.DismissDialog)
                    _forgetCurrent.emit(1)
                }else{
                    val errInfo = bean?.message ?: BaseApplication.context.getString(R.string.hint_send_error)
                    _viewEvent.setEvent(
                        ForgetViewEvent.DismissDialog,
                        ForgetViewEvent.NetShowToast(errInfo)
                    )
                }
            }.onStart {
                _viewEvent.setEvent(ForgetViewEvent.ShowDialog)
            }.catch {
                // Only the message part of the result of call(it) is shown; the first part is
                // ignored.
                val (_, message) = call(it)
                _viewEvent.setEvent(
                    ForgetViewEvent.DismissDialog,
                    ForgetViewEvent.NetShowToast(message),
                )
            }.collect()
        }
    }

    //发送验证码
    fun sendCode(email: String,captchaVerification:String) {
        viewModelScope.launch {
            // The literal string "null" is rejected the same way as an empty email.
            if (email.isEmpty() || email == "null") {
                _viewEvent.setEvent(ForgetViewEvent.ShowToast(R.string.please_enter_email))
                return@launch
            }
            flow<String> {
                val body = mapOf("type" to "2","email" to email,"captchaVerification" to captchaVerification).toRequestBody()
                val bean = Api.api().sendCode(body)
                if (bean.isSuccess) {
                    _viewEvent.setEvent(ForgetViewEvent.DismissDialog)
                    // A null data field leaves the uuid empty, so nextForget will still block.
                    codeUuid = bean.data ?:""

                    //发送验证码倒计时60秒，每秒下发一次
                    for (i in 0 until 60) {
                        _viewEvent.setEvent(ForgetViewEvent.SendCode(59 - i))
                        delay(1000)
                    }
                } else {
                    val errCode = bean.message ?: BaseApplication.context.getString(R.string.hint_send_error)
                    _viewEvent.setEvent(
                        ForgetViewEvent.DismissDialog,
                        ForgetViewEvent.NetShowToast(errCode)
                    )
                }

            }.onStart {
                _viewEvent.setEvent(ForgetViewEvent.ShowDialog)
            }.catch {
                val (_, message) = call(it)
                _viewEvent.setEvent(
                    ForgetViewEvent.DismissDialog,
                    ForgetViewEvent.NetShowToast(message),
                )
            }.collect()
        }
    }

    fun submitForget(forgetState: ForgetState) {
        viewModelScope.launch {
            if (forgetState.isPwdTipVisible) {
                _viewEvent.setEvent(ForgetViewEvent.ShowToast(R.string.register_enter_password))
                return@launch
            }
            if (forgetState.isConfirmPwdEmpty) {
                _viewEvent.setEvent(ForgetViewEvent.ShowToast(R.string.forget_confirm_password))
                return@launch
            }
            if (forgetState.isPwdNotEquals) {
                _viewEvent.setEvent(ForgetViewEvent.ShowToast(R.string.register_is_pwd_not_check))
                return@launch
            }

            // codeUuid is not checked here; the reset relies on the earlier steps having filled
            // it.
            flow<String> {
                val map = HashMap<String,String>()
                map["userName"] = forgetState.email
                map["password"] = forgetState.password
                map["code"] = forgetState.verifyCode
                map["uuid"] = codeUuid
                val body = map.toRequestBody()

                val bean = Api.api().resetPwd(body)
                if (bean.isSuccess) {
                    _viewEvent.setEvent(
                        ForgetViewEvent.DismissDialog,
                        ForgetViewEvent.NetShowToast(BaseApplication.context.getString(R.string.request_success))
                    )
                    // Emitted only after the success toast, carrying the submitted form state.
                    _registerState.emit(forgetState)
                } else {
                    // This branch and catch below do not dismiss the dialog themselves;
                    // onCompletion does that after success, failure or a caught error, so on
                    // success DismissDialog is sent twice.
                    _viewEvent.setEvent(ForgetViewEvent.NetShowToast(bean.message?:""))
                }
            }.onStart {
                _viewEvent.setEvent(ForgetViewEvent.ShowDialog)
            }.catch {
                val (_, message) = call(it)
                _viewEvent.setEvent(
                    ForgetViewEvent.NetShowToast(message),
                )
            }.onCompletion {
                _viewEvent.setEvent(ForgetViewEvent.DismissDialog)
            }.collect()

        }
    }

}
