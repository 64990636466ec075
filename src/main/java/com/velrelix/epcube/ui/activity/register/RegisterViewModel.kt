/*
 * Validates the registration form and submits it, and requests an email verification code followed
 * by a countdown. One-off UI effects such as toasts, progress-dialog show/dismiss and countdown
 * ticks go out through _viewEvent. A successful registration is emitted on registerState. sendCode
 * has to succeed before register can pass, because it stores codeUuid, which register checks and
 * sends as "uuid".
 */
package com.velrelix.epcube.ui.activity.register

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
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class RegisterViewModel: ViewModel() {

	private val _viewEvent = SharedFlowEvents<RegisterViewEvent>()
	val viewEvent = _viewEvent.asSharedFlow()

	/**
	 * With no replay or buffer, a value emitted while nothing is collecting is lost.
	 */
	private val _registerState = MutableSharedFlow<RegisterState>()
	val registerState = _registerState.asSharedFlow()

	// 邮箱验证码的uuid
	var codeUuid: String = ""

	/**
	 * 注册账号
	 */
	fun register(registerState: RegisterState) {
		viewModelScope.launch {
		// The checks run in order, and only the first failing one shows its toast. For example, an
		// empty name together with a bad email reports only the name.
		when {
			registerState.isUsernameEmpty() -> {
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.register_enter_your_name))
			}
			registerState.isEmailEmpty() ->{
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.please_enter_email))
			}
			registerState.isNotEmail() -> {
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.please_enter_correct_email))
			}
			codeUuid.isEmpty() -> {
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.check_email))
			}
			registerState.isVerifyCodeEmpty() -> {
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.register_email_verification_code))
			}
			registerState.isPwdTipVisible() -> {
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.register_enter_password))
			}
			registerState.isConfirmPwdEmpty() -> {
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.register_confirm_password_again))
			}
			registerState.isPwdNotEquals() -> {
				_viewEvent.setEvent(RegisterViewEvent.ShowToast(R.string.register_is_pwd_not_check))
			}
			else -> {
				// The cold flow runs on collect(). onStart shows the dialog, catch turns an
				// exception into a toast via call(it).second, and onCompletion dismisses the
				// dialog on success, failure or exception.
				flow<Int> {
					val map = hashMapOf<String,Any>()
					// The email is sent as userName and the name as nickName.
					map["userName"] = registerState.email
					map["nickName"] = registerState.name
					map["password"] = registerState.password
					map["code"] = registerState.verifyCode
					map["uuid"] = codeUuid
					val data = Api.api().register(map.toRequestBody())
					if (data.isSuccess){
						_viewEvent.setEvent(
							RegisterViewEvent.DismissDialog,
							RegisterViewEvent.NetShowToast(BaseApplication.context.getString(R.string.request_success))
						)
						// The pause lets the success toast show before registerState observers
						// react.
						delay(1500)
						_registerState.emit(registerState)
					}else{
						_viewEvent.setEvent(RegisterViewEvent.NetShowToast(data.message?:""))
					}
				}.onStart {
					_viewEvent.setEvent(RegisterViewEvent.ShowDialog)
				}.catch {
					_viewEvent.setEvent(RegisterViewEvent.NetShowToast(this.call(it).second))
				}.onCompletion {
					_viewEvent.setEvent(RegisterViewEvent.DismissDialog)
				}.collect()
			}
		}
		}
	}

	/**
	 * 发送验证码
	 */
	fun sendCode(email: String,captchaVerification: String) {
		viewModelScope.launch {
		// This flow has no onCompletion, so each path dismisses the dialog itself.
		flow<String> {
				Api.api().sendCode(
					mapOf(
						"type" to "1",
						"email" to email,
						"captchaVerification" to captchaVerification
					).toRequestBody()).apply {
					if (this.isSuccess){
						_viewEvent.setEvent(RegisterViewEvent.DismissDialog)
						// A null data stores "", so register still stops at the check_email toast.
						codeUuid = this.data ?: ""
						// The ticks count 59 down to 0, one per second, which keeps the flow
						// running for about 60 seconds.
						repeat(60){
							_viewEvent.setEvent(RegisterViewEvent.SendCode(59 - it))
							delay(1000)
						}
					}else{
						_viewEvent.setEvent(
							RegisterViewEvent.DismissDialog,
							RegisterViewEvent.NetShowToast(this.message ?: "")
						)
					}
				}
		}.onStart {
			_viewEvent.setEvent(RegisterViewEvent.ShowDialog)
		}.catch {
			_viewEvent.setEvent(
				RegisterViewEvent.DismissDialog,
				RegisterViewEvent.NetShowToast(this.call(it).second)
			)
		}.collect()
		}
	}
}
