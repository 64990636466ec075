/*
 * Uploads the new install photos as one multipart request and merges the returned references after
 * any photos already on record. The result is stored with the contact details in installBean,
 * which is created if it is null, before the install is submitted for the device. A failed upload
 * dismisses the dialog and shows the server message.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toMultipartBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserBean>.uploadImageCollector(
    upFile: List<File>,
    model: InstallLogViewModel,
    oldFile: List<String>,
    phoneCode: String,
    phone: String,
    description: String,
    userEmail:String,
    devId: String
){
    val response = Api.api().deviceInstallImg(upFile.toMultipartBody())
    if (response.isSuccess) {
        // Already uploaded photos come first, followed by the newly uploaded ones
        var mUploadPic:String
        if (oldFile.isEmpty()) {
            mUploadPic = response.data.joinToString(",")
        } else {
            // For example, old photos [a, b] and returned [c] give "a,b,c". The added comma joins
            // the two lists.
            mUploadPic = oldFile.joinToString(",") + ","
            mUploadPic += response.data.joinToString(",")
        }
        model.installBean = model.installBean?.copy(
            photos = mUploadPic,
            appUserPhone = phoneCode + phone,
            remark = description,
            appUserEmail = userEmail
        )?:  InstallBean(
            photos = mUploadPic,
            appUserPhone = phoneCode + phone,
            remark = description,
            appUserEmail = userEmail
        )
        model.submitInstall(devId)
    } else {
        model._viewEvent.setEvent(ViewEvent.DismissDialog,
            ViewEvent.ShowToast(response.message ?: ""))
    }
}
