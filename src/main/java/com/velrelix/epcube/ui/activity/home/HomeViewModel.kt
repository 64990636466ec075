/*
 * Loads the signed-in user's profile, checks for an app upgrade and loads message types. Each task
 * runs in a viewModelScope coroutine that wraps one Api call in a cold flow and collects it once.
 * Results reach the UI through state flows for the user and messages and a shared flow for version
 * info, while dialog and toast commands go out through setEvent on _viewEvent. fetchUserBean
 * stores the user in userBean and in MMKV under "user", then launches one decrypt per secured
 * field. Each decrypt replaces the email or phone number in userBean and saves it again, but
 * userFlow keeps the undecrypted bean.
 */
package com.velrelix.epcube.ui.activity.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.data.netbean.AppUpdateBean
import com.velrelix.epcube.data.netbean.MessageBean
import com.velrelix.epcube.data.netbean.TimeZoneBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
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

class HomeViewModel : ViewModel() {

    /**
     * Collectors receive List<ViewEvent> values, so one setEvent call can carry several commands,
     * such as DismissDialog together with ShowToast.
     */
    private val _viewEvent = SharedFlowEvents<ViewEvent>()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()
    var currentPage = false

    private val _userFlow = MutableStateFlow(UserBean())
    val userFlow: StateFlow<UserBean> = _userFlow.asStateFlow()

    private val _messageEvent = MutableStateFlow(emptyList<MessageBean>())
    val messageEvent: StateFlow<List<MessageBean>> = _messageEvent.asStateFlow()

    /**
     * This has no replay, so an upgrade result reaches only collectors that are subscribed when it
     * is emitted.
     */
    private val _versionFlow = MutableSharedFlow<AppUpdateBean>()
    val versionFlow: SharedFlow<AppUpdateBean> = _versionFlow.asSharedFlow()

    /**
     * Separate from userFlow so the decrypted email and phone number can be merged in here and
     * cached without emitting a new user to the UI.
     */
    var userBean: UserBean? = null

    fun fetchUserBean() {
        viewModelScope.launch {
            flow<UserBean> {
                Api.api().base().let {
                    if (!it.isSuccess) {
                        setEvent(_viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(it.message ?: ""))
                        // Leaving here means nothing is stored or cached and no decryption starts.
                        return@flow
                    }
                    userBean = it.data
                    _userFlow.emit(it.data)
                    // The bean is cached before decryption, and each successful decrypt overwrites
                    // this entry with the updated userBean.
                    MMKVUtil.encode("user", it.data)
                    setEvent(_viewEvent, ViewEvent.DismissDialog)

                    //数据不全（明文）需要解密
                    it.data._secure?.apply {
                        // Each field whose secured entry is present starts its own coroutine, and
                        // these coroutines run concurrently with each other.
                        email?.apply {
                            decrypt(
                                this.needSecret ?: false,
                                this.cipherText ?: "",
                                it.data.password ?: "", false
                            )
                        }

                        phonenumber?.apply {
                            decrypt(
                                this.needSecret ?: false,
                                this.cipherText ?: "",
                                it.data.password ?: "", true
                            )
                        }
                    }
                }
            }.catch {
                // Failures from the Api call, emit or MMKV write end up here; call maps the
                // throwable to a pair whose second value is shown as the toast text.
                val pair = call(it)
                setEvent(_viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(pair.second))
            }.collect()
        }
    }

    private fun decrypt(needSecret: Boolean, cipherText: String, password: String, isPhone: Boolean) {
        viewModelScope.launch {
            flow<String> {
                // When needSecret is false, the password is ignored and only the cipher text is
                // sent.
                val bean = if (!needSecret) Api.api().decrypt(cipherText) else Api.api().decryptWithPassword(cipherText, password)
                if (bean.isSuccess) {
                    if (isPhone) {
                        // If userBean is still null, copy is skipped and null is cached.
                        userBean = userBean?.copy(phonenumber = bean.data)
                    } else {
                        userBean = userBean?.copy(email = bean.data)
                    }
                    MMKVUtil.encode("user", userBean)
                } else {
                    setEvent(_viewEvent, ViewEvent.ShowToast(bean.message ?: ""))
                }
            }.catch {
                val pair = call(it)
                setEvent(_viewEvent, ViewEvent.ShowToast(pair.second))
            }.collect()
        }
    }

    fun checkAPPUpgrade(version: String) {
        LogUtil.d("checkAPPUpgrade ,version:$version")
        viewModelScope.launch {
            flow<AppUpdateBean> {
                val bean = Api.api().checkAPPUpgrade("1", version)
                if (bean.isSuccess) {
                    LogUtil.d("checkAPPUpgrade ,data:${bean.data}")
                    // A success with null data throws here; the catch block below then dismisses
                    // the dialog and shows a toast.
                    _versionFlow.emit(bean.data!!)
                    setEvent(_viewEvent, ViewEvent.DismissDialog)
                } else {
                    setEvent(_viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(bean.message ?: ""))
                }
            }.catch {
                val pair = call(it)
                setEvent(_viewEvent, ViewEvent.DismissDialog, ViewEvent.ShowToast(pair.second))
            }.collect()
        }
    }

    fun messageList(isShowDialog: Boolean = false) {
        viewModelScope.launch {
            flow<List<TimeZoneBean>> {
                Api.api().messageTypeInfo().run {
                    LogUtil.d("messageList list:$data")
                    if (isSuccess) {
                        // This replaces the whole list, and a null list on success goes to the
                        // catch block.
                        _messageEvent.emit(data!!)
                    } else {
                        setEvent(_viewEvent, ViewEvent.ShowToast(message ?: ""))
                    }
                }
            }.onStart {
                // The dialog is shown only on request, but onCompletion below always sends
                // DismissDialog, whether the call succeeded, failed or was cancelled.
                if (isShowDialog)
                    setEvent(_viewEvent, ViewEvent.ShowDialog)
            }.catch {
                val pair = call(it)
                setEvent(_viewEvent, ViewEvent.ShowToast(pair.second))
            }.onCompletion {
                setEvent(_viewEvent, ViewEvent.DismissDialog)
            }.collect()
        }
    }
}
