/*
 * Loads the signed-in user and a support hotline, decrypts the user's secured email and phone
 * fields, and submits support requests, reporting outcomes through shared flows. fetchUserBean
 * calls the base and service endpoints, keeps the user in userBean and MMKV, and emits it on
 * userFlow. It then starts decrypt once for each secured field present, and each decrypt copies
 * its result into userBean and saves it again. postSupport wraps its request in dialog show and
 * dismiss events and emits the outcome on supportState.
 */
package com.velrelix.epcube.ui.fragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SupportViewModel : ViewModel() {
    private val _viewEvent: MutableSharedFlow<List<ViewEvent>> = SharedFlowEvents()
    val viewEvent = _viewEvent.asSharedFlow()

    /**
     * Stays null until fetchUserBean succeeds; while it is null the copy calls in decrypt leave it
     * null.
     */
    var userBean: UserBean? = null
    /**
     * First is whether the submission succeeded; second is the error text, which is null on
     * success.
     */
    private val _supportState = MutableSharedFlow<Pair<Boolean, String?>>()
    val supportState = _supportState.asSharedFlow()

    private val _userFlow = MutableSharedFlow<UserBean>()
    val userFlow = _userFlow.asSharedFlow()

    private fun decrypt(
        needSec: Boolean,
        cipherText: String,
        pwd: String,
        isPhone: Boolean
    ) {
        viewModelScope.launch {
            flow<Unit> {
                // The password is only sent when the field needs a secret; otherwise the plain
                // decrypt endpoint is used.
                val bean = if (!needSec) {
                    Api.api().decrypt(cipherText)
                } else {
                    Api.api().decryptWithPassword(cipherText, pwd)
                }
                if (bean.isSuccess) {
                    if (isPhone) {
                        // If data is not a String, the cast throws and the catch below shows the
                        // error as a toast.
                        userBean = userBean?.copy(phonenumber = bean.data as String?)
                    } else {
                        userBean = userBean?.copy(email = bean.data as String?)
                    }
                    // Saved under the same "user" key as fetchUserBean, so the stored user picks
                    // up each decrypted field as it arrives.
                    MMKVUtil.encode("user", this@SupportViewModel.userBean)
                } else {
                    setEvent(_viewEvent, ViewEvent.ShowToast(bean.message ?: ""))
                }
            }.catch {
                val err = call(it)
                setEvent(_viewEvent, ViewEvent.ShowToast(err.second))
            }.collect()
        }
    }

    fun postSupport(hashMap: HashMap<String, Any>) {
        viewModelScope.launch {
            flow<Unit> {
                setEvent(_viewEvent, ViewEvent.ShowDialog)
                val stringBean = Api.xmlApi().supportPost(hashMap)
                // A null or empty body is reported as an unknown error rather than as success.
                if (stringBean.isNullOrEmpty()) {
                    _supportState.emit(
                        Pair(
                            false,
                            BaseApplication.context.getString(R.string.unknown_error)
                        )
                    )
                } else {
                    // a successful submission is recognised by the return host appearing in the response
                    if (stringBean.contains(hashMap["retURL"].toString())) {
                        // hashMap is expected to carry a retURL entry; its toString() text is what
                        // the response is searched for.
                        _supportState.emit(Pair(true, null))
                    } else {
                        _supportState.emit(
                            Pair(
                                false,
                                BaseApplication.context.getString(R.string.unknown_error)
                            )
                        )
                    }
                }
                // Only reached on normal completion; the catch branch dismisses the dialog itself,
                // so it closes on both paths.
                setEvent(_viewEvent, ViewEvent.DismissDialog)
            }.catch {
                val err = call(it)
                LogUtil.d(err.toString())
                _supportState.emit(Pair(false, err.second))
                setEvent(_viewEvent, ViewEvent.DismissDialog)
            }.collect()
        }
    }

    /**
     * Empty until serviceData succeeds, or when its map has no "hotline" key.
     */
    var hotline: String = ""
    fun fetchUserBean() {
        viewModelScope.launch {
            flow<Unit> {
                val userResponse = Api.api().base()
                // Both requests finish before either is checked, so the hotline can be updated
                // even when the user request fails.
                val serviceResponse = Api.api().serviceData()
                if (serviceResponse.isSuccess) {
                    hotline = (serviceResponse.data as HashMap<String, String>)["hotline"] ?: ""
                }
                if (!userResponse.isSuccess) {
                    setEvent(_viewEvent, ViewEvent.ShowToast(userResponse.message ?: ""))
                    // Ends the flow normally, skipping storage, userFlow and decryption.
                    return@flow
                }
                userBean = userResponse.data
                // Throws if a successful response has no data, which the catch turns into a toast.
                _userFlow.emit(userResponse.data!!)
                MMKVUtil.encode("user", userResponse.data)

                userResponse.data?._secure?.let { its ->
                    its.email?.let {
                        // A missing needSecret is treated as false.
                        val needSec = it.needSecret == true
                        val pwd = userResponse.data?.password ?: ""
                        val cipherText = it.cipherText ?: ""
                        // decrypt launches its own coroutine and is not awaited, so this flow can
                        // complete before the email and phone values are decrypted.
                        decrypt(needSec, cipherText, pwd, false)
                    }
                    its.phonenumber?.let {
                        val needSec = it.needSecret == true
                        val pwd = userResponse.data?.password ?: ""
                        val cipherText = it.cipherText ?: ""
                        decrypt(needSec, cipherText, pwd, true)
                    }

                }


            }.onStart {
            }.catch {
                // call maps the exception to a pair whose second element is the message shown.
                val err = call(it)
                setEvent(_viewEvent, ViewEvent.ShowToast(err.second))
            }.onCompletion {
            }.collect()
        }
    }
}
