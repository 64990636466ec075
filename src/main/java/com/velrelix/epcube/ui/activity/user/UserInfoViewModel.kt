/*
 * Loads the signed-in user from the API, caches it in MMKV under the "user" key and publishes it
 * on userFlow. Secured e-mail and phone fields are then resolved by separate decrypt requests that
 * patch the cached userBean, and the phone result also goes out on phoneFlow. Saving a profile
 * goes through uploadImage, which uploads headImg first when it is set and passes the returned
 * value to editUserBean as the avatar. Each request runs inside a flow that shows a dialog on
 * start and turns failures into toasts sent on viewEvent.
 */
package com.velrelix.epcube.ui.activity.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toMultipartBody
import com.velrelix.epcube.network.util.toRequestBody
import com.velrelix.epcube.ui.activity.user.ViewEvent.DismissDialog
import com.velrelix.epcube.ui.activity.user.ViewEvent.ShowDialog
import com.velrelix.epcube.ui.activity.user.ViewEvent.ShowToast
import com.velrelix.epcube.ui.activity.user.ViewEvent.UpdateImage
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UserInfoViewModel : ViewModel() {

    /**
     * Each emission is a list so that several events can arrive together, as uploadImage does with
     * UpdateImage, DismissDialog and a toast.
     */
    private val _viewEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents()
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()
    /**
     * Created with no replay, so a value emitted while nothing is collecting is lost.
     */
    private val _userFlow: MutableSharedFlow<UserBean> = MutableSharedFlow()
    val userFlow: SharedFlow<UserBean> = _userFlow.asSharedFlow()
    private val _phoneFlow: MutableSharedFlow<String> = MutableSharedFlow()
    val phoneFlow: SharedFlow<String> = _phoneFlow.asSharedFlow()

    /**
     * Set by fetchUserBean and replaced by decrypt with patched copies; editUserBean reads its
     * userId, which is null until a fetch has succeeded.
     */
    var userBean: UserBean? = null
    /**
     * Set from outside; a non-null file makes uploadImage upload first and lets editUserBean send
     * the avatar.
     */
    var headImg: File? = null


    fun fetchUserBean() {
        viewModelScope.launch {
            flow<UserBean> {
                val base = Api.api().base()
                LogUtil.d("getUserBean--success:${base.isSuccess}, message:${base.message}")
                if (base.isSuccess) {
                    // Observers get the bean as the server returned it, before any decryption; the
                    // decrypted phone number arrives later on phoneFlow.
                    _userFlow.emit(base.data as UserBean)
                    // This must be assigned before decrypt runs, because decrypt copies userBean
                    // and a null userBean would stay null.
                    userBean = base.data as UserBean
                    MMKVUtil.encode("user", base.data as UserBean)
                    val secureBean = (base.data as UserBean)._secure

                    if (secureBean != null) {
                        val emailBean = secureBean.email
                        // Each secured field launches its own request with its own dialog, so up
                        // to two decrypt calls can follow one fetch.
                        emailBean?.let { bean ->
                            decrypt(
                                bean.needSecret ?: false,
                                bean.cipherText ?: "",
                                (base.data as UserBean).password ?: "",
                                false
                            )
                        }

                        val phoneNumberBean = secureBean.phonenumber
                        phoneNumberBean?.let { bean ->
                            decrypt(
                                bean.needSecret ?: false,
                                bean.cipherText ?: "",
                                (base.data as UserBean).password ?: "",
                                true
                            )
                        }
                    }
                } else {
                    setEvent(
                        _viewEvent,
                        ShowToast(base.message ?: ""),
                        )
                }
            }.onStart { setEvent(_viewEvent, ShowDialog) }.catch {
                // The second element of call's result is used as the toast text.
                val e = call(this, it)
                setEvent(_viewEvent,
                    ShowToast(e.second),
                    )
            }.onCompletion { setEvent(_viewEvent, DismissDialog) }.collect()
        }

    }

    // Decrypts a secured e-mail or phone number and stores the plain value in the cached user.
    private fun decrypt(
        needSecret: Boolean,
        cipherText: String,
        password: String,
        isPhone: Boolean
    ) {
        viewModelScope.launch {
            flow<String> {
                // When needSecret is false the password is ignored and the plain decrypt endpoint
                // is used; otherwise the user's password is sent with the cipher text.
                val base =
                    if (!needSecret) Api.api()
                        .decrypt(cipherText) else Api.api()
                        .decryptWithPassword(cipherText, password)
                if (base.isSuccess) {
                    if (isPhone) {
                        // If userBean is still null, the copy is null and null is written to the
                        // cache.
                        userBean = userBean?.copy(phonenumber = base.data as String)
                        MMKVUtil.encode("user", userBean)
                        // Only the phone number is published; a decrypted e-mail is only stored in
                        // userBean and MMKV.
                        _phoneFlow.emit(base.data as String)
                    } else {
                        userBean = userBean?.copy(email = base.data as String)
                        MMKVUtil.encode("user", userBean)
                    }
                } else {
                    setEvent(
                        _viewEvent,
                        ShowToast(base.message ?: "")
                    )
                }

            }.onStart {
                setEvent(
                    _viewEvent,
                    ShowDialog
                )
            }.catch {
                val e = call(this, it)
                setEvent(
                    _viewEvent,
                    ShowToast(e.second)
                )
            }.onCompletion {
                setEvent(
                    _viewEvent,
                    DismissDialog
                )
            }.collect()
        }
    }


    fun editUserBean(name: String, phone: String, avatar: String?) {
        viewModelScope.launch {
            flow<UserBean> {
                // userId is null here if fetchUserBean has not yet succeeded.
                val map = hashMapOf(
                    "userId" to userBean?.userId,
                    "nickName" to name,
                    "phonenumber" to phone,
                )
                // The avatar is sent only while headImg is set, so an avatar value passed with
                // headImg null is dropped.
                if (headImg != null) {
                    map["avatar"] = avatar
                }
                val body = map.toRequestBody()
                val base = Api.api().editUserInfo(body)
                LogUtil.d("editUserBean--$map, base:${GsonUtils.toJson(base)}")
                // On success only a toast is shown; userBean and the cache are not updated with
                // the new name or phone.
                if (base.isSuccess) {
                    setEvent(
                        _viewEvent,
                        ShowToast(BaseApplication.context.getString(R.string.request_success)),
                        )
                } else {
                    setEvent(
                        _viewEvent,
                        ShowToast(base.message ?: ""),
                        )
                }
            }.onStart { setEvent(_viewEvent, ShowDialog) }.catch {
                val e = call(this, it)
                setEvent(_viewEvent,
                    ShowToast(e.second),
                    )
            }.onCompletion { setEvent(_viewEvent, DismissDialog) }.collect()
        }
    }


    fun uploadImage(name: String, phone: String) {
        headImg?.let { file ->
            viewModelScope.launch {
                flow<UserBean> {
                    val parts = file.toMultipartBody()
                    val base = Api.api().uploadImg(parts)
                    if (base.isSuccess) {
                        // editUserBean launches its own coroutine and is not awaited, so
                        // UpdateImage(true) is sent before the edit finishes. Because this flow
                        // has no onCompletion, the dialog is closed by editUserBean's
                        // onCompletion.
                        editUserBean(name, phone, base.data as String)
                        setEvent(
                            _viewEvent,
                            UpdateImage(true),
                            )
                    } else {
                        // The dialog is dismissed here explicitly because this flow has no
                        // onCompletion.
                        setEvent(
                            _viewEvent,
                            UpdateImage(false),
                            DismissDialog,
                            ShowToast(base.message ?: ""),
                        )
                    }
                }.onStart { setEvent(_viewEvent, ShowDialog) }.catch {
                    val e = call(this, it)
                    setEvent(_viewEvent,
                        DismissDialog,
                        ShowToast(e.second),
                        )
                }.collect()
            }

        } ?: run {
            // With no image chosen, only the name and phone are saved, with a null avatar.
            editUserBean(name, phone, null)
        }
    }

}
