/*
 * Decrypts a cipher text on the server, with or without a password, and stores the result in the
 * cached user as phone number or email, then saves it. Failures show only as a toast; the flow
 * emits nothing and is collected just to run its body.
 */
package com.velrelix.epcube.ui.activity.config

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.network.Api
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

suspend fun AddDeviceViewModel.decryptFlow(needSecret: Boolean, cipherText: String, password: String, isPhone: Boolean) {
    flow<String> {
        // needSecret chooses the password endpoint; password is not used otherwise.
        val bean = when {
            !needSecret -> {
                Api.api().decrypt(cipherText)
            }
            else -> {
                Api.api().decryptWithPassword(cipherText, password)
            }
        }
        when {
            bean.isSuccess() -> {
                // isPhone picks which field of the copy gets the decrypted text.
                userBean = if (isPhone) {
                    userBean?.copy(phonenumber = bean.data)
                } else {
                    userBean?.copy(email = bean.data)
                }
                // A null userBean is passed on too; the result is saved under "user".
                MMKVUtil.encode("user", userBean)
            }
            else -> {
                // A null message gives an empty toast.
                _viewEvent.setEvent(ViewEvent.ShowToast(bean.message ?: ""))
            }
        }
    }.catch {
        val pair = call(it)
        _viewEvent.setEvent(ViewEvent.ShowToast(pair.second))
    }.collect()
}
