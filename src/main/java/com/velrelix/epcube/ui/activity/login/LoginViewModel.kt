/*
 * Drives the login screen through three hot flows that the UI collects: viewEvent for dialog and
 * toast events, loginState for a successful sign-in, and versionFlow for upgrade data. login and
 * verLogin share one path: show a dialog, await a repository call, and on success run
 * repository.base() and then emit to loginState, while on failure they post a toast with the error
 * message. checkAPPUpgrade queries Api directly and reports either upgrade data or a toast.
 */
package com.velrelix.epcube.ui.activity.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.AppUpdateBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.di.domain.UserRepository
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {
    private val _viewEvent = SharedFlowEvents<LoginViewEvent>()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * No replay or buffer, so a value emitted while nothing is collecting is dropped; the screen
     * must be collecting before login or verLogin finishes.
     */
    private val _loginState = MutableSharedFlow<Boolean>()
    val loginState = _loginState.asSharedFlow()

    private val _versionFlow = MutableSharedFlow<AppUpdateBean>()
    val versionFlow = _versionFlow.asSharedFlow()


    fun login(loginState: LoginState) {
        viewModelScope.launch {
            // Both the success and failure branches below send DismissDialog, so the dialog shown
            // here is closed either way.
            _viewEvent.setEvent(LoginViewEvent.ShowDialog)
            repository.requestLogin(
                loginState.email,
                loginState.password,
                loginState.captchaVerification,
            ).also {
                // also returns the Result unchanged, so logging does not affect fold.
                LogUtil.d("login--requestLogin:$it")
            }.fold(
                onSuccess = {
                    repository.base()
                    _loginState.emit(it.needChangePassword ?: false)
                    _viewEvent.setEvent(
                        LoginViewEvent.DismissDialog,
                    )
                },
                onFailure = {
                    _viewEvent.setEvent(
                        LoginViewEvent.DismissDialog,
                        LoginViewEvent.NetShowToast(it.message ?: ""),
                    )
                }
            )
        }
    }

    /**
     * Visitor sign-in takes no credentials and always emits false to loginState.
     */
    fun verLogin() {
        viewModelScope.launch {
            _viewEvent.setEvent(LoginViewEvent.ShowDialog)
            repository.visitorsLogin().fold(
                onSuccess = {
                    repository.base()
                    _loginState.emit(false)
                    _viewEvent.setEvent(
                        LoginViewEvent.DismissDialog,
                    )
                },
                onFailure = {
                    _viewEvent.setEvent(
                        LoginViewEvent.DismissDialog,
                        LoginViewEvent.NetShowToast(it.message ?: ""),
                    )
                }
            )
        }
    }


    fun checkAPPUpgrade(version:String) {
        LogUtil.d("checkAPPUpgrade ,version:$version")
        viewModelScope.launch {
            // Nothing is emitted into this flow; the empty collect() only runs the block. The type
            // argument goes unused.
            flow<UserBean> {
                // Any exception thrown here, or by the !! below when data is null, reaches catch.
                val bean = Api.api().checkAPPUpgrade("1",version)
                if (bean.isSuccess) {
                    LogUtil.d("checkAPPUpgrade ,data:${bean.data}")
                    _versionFlow.emit(bean.data!!)
                } else {
                    _viewEvent.setEvent(
                        LoginViewEvent.DismissDialog,
                        LoginViewEvent.NetShowToast(bean.message?:""),
                    )
                }
            }.catch {
                // Passes the throwable to the call extension from the helper package.
                this.call(it)
            }.collect()
        }
    }
}
