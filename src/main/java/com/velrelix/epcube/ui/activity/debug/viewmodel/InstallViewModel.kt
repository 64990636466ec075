/*
 * Backs an install/debug screen: it keeps the current install and user data in mutable fields and
 * runs each network task in viewModelScope. Most tasks are cold flows given a body, with onStart,
 * catch and onCompletion hooks, and started by collect(). Errors pass through call(throwable), and
 * the second item of its result is sent as a toast on viewEvent. The query-log and upload bodies
 * are top-level functions imported under aliases, so the calls inside the members of the same name
 * reach them and not the members themselves.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.velrelix.epcube.ui.activity.debug.viewmodel.queryInstallLogInfo as queryInstallLogBody
import com.velrelix.epcube.ui.activity.debug.viewmodel.uploadImage as uploadImageTask

class InstallViewModel : ViewModel() {
    /**
     * Mutable screen state that the caller and the flow bodies read and write directly. decrypt
     * replaces userBean with a copy.
     */
    var installId: String? = null
    var installType: String? = null
    var installBean: InstallBean? = null
    var userBean: UserBean? = null


    //偶尔一次的都是SharedFlow
    internal val _viewEvent = SharedFlowEvents<ViewEvent>()
    /**
     * Collectors receive lists of ViewEvent, as exposed by SharedFlowEvents, not single events.
     */
    val viewEvent: SharedFlow<List<ViewEvent>> = _viewEvent.asSharedFlow()

    /**
     * No replay or buffer is set, so a value emitted while nothing collects is dropped. A late
     * subscriber never sees earlier values.
     */
    internal val _installDetail =  MutableSharedFlow<InstallBean?>()
    val installDetail: SharedFlow<InstallBean?> = _installDetail.asSharedFlow()

    internal val _noDevice = MutableSharedFlow<Pair<Int,Boolean>>()
    val noDevice: SharedFlow<Pair<Int, Boolean>> = _noDevice.asSharedFlow()

    /**
     * The dialog is shown before loadUserBean runs. onCompletion dismisses it after both success
     * and failure, so the dialog is never left open by a thrown error.
     */
    fun getUserBean(index: Int) {
        viewModelScope.launch {
            flow<Unit> {
                loadUserBean(index)
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch { throwable ->
                val catchWithResult = call(throwable)
                _viewEvent.setEvent(
                    ViewEvent.ShowToast(
                        catchWithResult.second
                    )
                )
            }.onCompletion {
                _viewEvent.setEvent(ViewEvent.DismissDialog)
            }.collect()
        }
    }

    fun queryInstallLogInfo(key: String, valueId : String) {
        viewModelScope.launch {
            // queryInstallLogBody is the aliased top-level function. Calling the bare name here
            // would resolve to this member and recurse.
            flow<UserBean> { queryInstallLogBody(key, valueId) }.onStart { showQueryInstallLogDialog() }
                .catch { onQueryInstallLogError(it, this@InstallViewModel) }.onCompletion { onQueryInstallLogCompletion(this@InstallViewModel) }.collect()

        }
    }

    fun uploadImage(
        file: List<ImageBean>,
        phoneCode: String,
        phone: String,
        description: String,
        userEmail: String = ""
    ) {
        viewModelScope.launch {
            // The list is copied into a new mutable list. phone is passed before phoneCode, so the
            // callee's parameter order decides which value is which.
            uploadImageTask(file.toMutableList(), phone, phoneCode, description, userEmail)

        }
    }

    /**
     * Unlike getUserBean, no dialog is shown here. Only failures reach the UI, as a toast.
     */
    internal fun submitInstall() {
        viewModelScope.launch {
            flow<Unit> {
                submitInstallRequest()
            }.catch { throwable ->
                val catchWithResult = call(throwable)
                _viewEvent.setEvent(
                    ViewEvent.ShowToast(
                        catchWithResult.second
                    )
                )
            }.collect()
        }
    }

    /**
     * needSecret chooses the endpoint: plain decrypt, or decryptWithPassword with password.
     * isPhone chooses whether the decrypted text replaces phonenumber or email.
     */
    internal fun decrypt(
        needSecret: Boolean,
        cipherText: String,
        password: String,
        isPhone: Boolean
    ) {
        viewModelScope.launch {
            if (!needSecret) {
                // The flow emits nothing. collect() only runs the body, and catch turns thrown
                // errors into toasts.
                flow<String> {
                    val baseBean = Api.api().decrypt(cipherText)
                    if (baseBean.isSuccess) {
                        // If userBean is null, the safe call yields null. That null is then
                        // written to storage under "user".
                        userBean =
                            if (isPhone) userBean?.copy(phonenumber = baseBean.data)
                            else userBean?.copy(email = baseBean.data)
                        MMKVUtil.encode("user", userBean)
                    } else {
                        // On an unsuccessful response, userBean and storage are left as they were.
                        // The server message is toasted, or an empty string if it has none.
                        _viewEvent.setEvent(
                            //显示toast 提示
                            ViewEvent.ShowToast(
                                baseBean.message ?: ""
                            )
                        )
                    }

                }.catch { throwable ->
                    val catchWithResult = call(throwable)
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            catchWithResult.second
                        )
                    )
                }.collect()

            } else {
                flow<String> {
                    val baseBean = Api.api().decryptWithPassword(cipherText, password)
                    if (baseBean.isSuccess) {

                        // Same update and persist step as the branch without a password.
                        userBean =
                            if (isPhone) userBean?.copy(phonenumber = baseBean.data)
                            else userBean?.copy(email = baseBean.data)
                        MMKVUtil.encode("user", userBean)

                    } else {
                        _viewEvent.setEvent(
                            //显示toast 提示
                            ViewEvent.ShowToast(
                                baseBean.message ?: ""
                            )
                        )
                    }
                }.catch { throwable ->
                    val catchWithResult = call(throwable)
                    _viewEvent.setEvent(
                        ViewEvent.ShowToast(
                            catchWithResult.second
                        )
                    )
                }.collect()

            }
        }
    }

}
