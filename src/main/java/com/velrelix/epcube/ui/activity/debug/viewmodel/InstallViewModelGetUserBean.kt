/*
 * Fetches the user record from the base endpoint and toasts its message on failure. On success it
 * keeps the record in userBean and in MMKV under "user", and decrypts any secured email and phone
 * number. It then emits the given index to _noDevice, paired with whether the default device ID is
 * missing.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.getUserBean as readBlueUserBean
import kotlinx.coroutines.delay

internal suspend fun InstallViewModel.loadUserBean(currentDeviceIndex: Int) {
    val userResp = Api.api().base()
    if (!userResp.isSuccess) {
        setEvent(_viewEvent, arrayOf<ViewEvent>(ViewEvent.ShowToast(userResp.message ?: "")))
        return
    }
    userBean = userResp.data
    MMKVUtil.encode("user", userResp.data)
    userResp.data!!._secure?.let { secure ->
        secure.email?.let {
            decrypt(
                it.needSecret == true,
                it.cipherText ?: "",
                userResp.data!!.password ?: "",
                false
            )
        }
        // Same decrypt call as for the email, but the last argument is true instead of false.
        secure.phonenumber?.let {
            decrypt(
                it.needSecret == true,
                it.cipherText ?: "",
                userResp.data!!.password ?: "",
                true
            )
        }

    }
    // A null bean or a null defDevId becomes "", so that case counts as no device and emits true.
    val deviceId = readBlueUserBean()?.defDevId ?: ""
    delay(100)
    if (deviceId.isEmpty()) {
        _noDevice.emit(Pair(currentDeviceIndex, true))
    } else {
        _noDevice.emit(Pair(currentDeviceIndex, false))
    }

}
