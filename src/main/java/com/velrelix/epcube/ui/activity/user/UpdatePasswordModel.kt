/*
 * Checks a password-change form and, if it passes, sends the old, new and confirmation passwords
 * to the server while reporting progress to the screen. submitUpdate stops at the first failed
 * check and sends a toast event. Otherwise a cold flow shows the dialog in onStart, calls the API,
 * turns thrown errors into a toast in catch and dismisses the dialog in onCompletion. Screen
 * reactions go out through viewEvent, while updateState receives the state only after the server
 * accepts the change.
 */
package com.velrelix.epcube.ui.activity.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toRequestBody
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UpdatePasswordModel : ViewModel() {

    private val _viewEvent = SharedFlowEvents<UpdatePasswordViewEvent>()
    /**
     * Each emission is a list, so one setEvent call can deliver several events at once, as the
     * success path does with DismissDialog plus a toast.
     */
    val viewEvent: SharedFlow<List<UpdatePasswordViewEvent>> = _viewEvent.asSharedFlow()

    private val _updateState = MutableSharedFlow<UpdatePasswordState>()
    /**
     * With no replay, a state emitted while nothing is collecting is lost, so the screen must
     * already be collecting before a submit succeeds.
     */
    val updateState: SharedFlow<UpdatePasswordState> = _updateState.asSharedFlow()

    fun submitUpdate(state: UpdatePasswordState) {
        viewModelScope.launch {
            // 校验信息完整性
            when {
                // The first matching branch returns, so an empty password is reported before the
                // later checks run.
                state.isPasswordEmpty() -> {
                    setEvent(
                        _viewEvent,
                        event = arrayOf(UpdatePasswordViewEvent.ShowToast(R.string.register_enter_password))
                    )
                    return@launch
                }
                state.isPwdTipVisible() -> {
                    setEvent(
                        _viewEvent,
                        event = arrayOf(UpdatePasswordViewEvent.ShowToast(R.string.register_enter_password))
                    )
                    return@launch
                }
                // Unlike the branches above, this one sends resolved text rather than a resource
                // id.
                state.isPwdNotEquals() -> {
                    setEvent(
                        _viewEvent,
                        event = arrayOf(
                            UpdatePasswordViewEvent.NetShowToast(
                                BaseApplication.context.getString(
                                    R.string.register_is_pwd_not_check
                                )
                            )
                        )
                    )
                    return@launch
                }
            }
            // The flow emits nothing; the bare collect() only runs this block inside the operators
            // below.
            flow<String> {
                // 发起网络请求
                val hashMap = HashMap<String, String>()
                hashMap["oldPassword"] = state.old_password
                hashMap["newPassword"] = state.new_password
                hashMap["confirmPassword"] = state.again_password
                val response = Api.api().changePwdByOld(hashMap.toRequestBody())
                if (response.isSuccess) {
                    // 关闭弹框
                    // Toast 提示
                    setEvent(
                        _viewEvent,
                        event = arrayOf(
                            UpdatePasswordViewEvent.DismissDialog,
                            UpdatePasswordViewEvent.NetShowToast(BaseApplication.context.getString(R.string.request_success))
                        )
                    )
                    // 存储密码
                    MMKVUtil.encode("password", state.new_password)
                    // The password is saved before emit, so collectors see the stored value
                    // already changed.
                    _updateState.emit(state)
                } else {
                    // Toast 提示
                    setEvent(
                        _viewEvent,
                        event = arrayOf(UpdatePasswordViewEvent.NetShowToast(response.message ?: ""))
                    )
                }
            }.onStart {
                // 弹框
                setEvent(_viewEvent, event = arrayOf(UpdatePasswordViewEvent.ShowDialog))
            }.catch { throwable ->
                // error
                val error = call(throwable)
                // Only the second element of the pair returned by call is shown as the toast.
                setEvent(
                    _viewEvent,
                    event = arrayOf(UpdatePasswordViewEvent.NetShowToast(error.second))
                )
            }.onCompletion {
                // 关闭弹框
                setEvent(_viewEvent, event = arrayOf(UpdatePasswordViewEvent.DismissDialog))
            }.collect()
        }
    }

}
