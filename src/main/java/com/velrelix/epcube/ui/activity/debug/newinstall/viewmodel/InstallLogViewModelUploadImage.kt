/*
 * Checks the install-log form, uploads any image files found on disk, and stores the resulting
 * photo list with the contact details in installBean before calling submitInstall(devId). Failed
 * checks only post a toast through _viewEvent. If no file exists on disk, the bean is updated and
 * submitted at once. Otherwise the uploads and the submission run inside a flow whose onStart
 * shows a dialog and whose catch dismisses it and shows a toast.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel

import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun InstallLogViewModel.uploadImage(
    file: List<ImageBean>,
    phone: String,
    userEmail: String,
    phoneCode: String,
    description: String,
    devId: String
) {
    viewModelScope.launch {
        // 检查是否有图片（排除占位符）
        val hasRealImages = file.any { !it.placeholder }

        when {
            // The branches are tested in order, and only the first failing one posts its toast.
            // With no real images and an empty phone, only the add-pictures message appears.
            !hasRealImages -> {
                val str = BaseApplication.context.getString(R.string.install_add_pictures)
                _viewEvent.setEvent(ViewEvent.ShowToast(str))
                return@launch
            }
            phone.isEmpty() -> {
                val str = BaseApplication.context.getString(R.string.install_enter_phone)
                _viewEvent.setEvent(ViewEvent.ShowToast(str))
                return@launch
            }
            userEmail.isEmpty() -> {
                val str = BaseApplication.context.getString(R.string.userEmail_empty)
                _viewEvent.setEvent(ViewEvent.ShowToast(str))
                return@launch
            }
        }
        // 过滤出网络图片（非本地图片）
        val image = file.filter { !it.isLocal && !it.placeholder }.map { it.imageSrc }
        // Every entry becomes a File whatever its isLocal flag, and only paths that exist on disk
        // are kept.
        val listFile = file.map { File(it.imageSrc) }.filter { it.exists() }
        if (listFile.isEmpty()) {
            // An existing bean keeps its other fields through copy; otherwise a new bean gets only
            // these four. The phone is phoneCode and phone joined with no separator, so "+1" and
            // "5551234" give "+15551234".
            installBean = installBean?.copy(
                appUserPhone = phoneCode + phone,
                remark = description,
                photos = image.joinToString(","),
                appUserEmail = userEmail
            ) ?: InstallBean(
                appUserPhone = phoneCode + phone,
                remark = description,
                photos = image.joinToString(","),
                appUserEmail = userEmail
            )
            // This path sends no DismissDialog.
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            submitInstall(devId)
            return@launch
        }
        // The flow emits nothing, and the bare collect() only runs its body.
        flow<UserBean> {
            val images = image.toMutableList()
            listFile.forEach { localFile ->
                // 将文件转换为Part
                val body = localFile.asRequestBody("image/*".toMediaTypeOrNull())
                // Files upload one at a time in list order, after the remote URLs. Remote [a] plus
                // uploads returning b and c give "a,b,c". getOrThrow stops the loop on the first
                // failure and jumps to catch.
                images.add(repository.uploadSysFile(MultipartBody.Part.createFormData("file", localFile.name, body)).getResult().getOrThrow())
            }
            installBean = installBean?.copy(
                appUserPhone = phoneCode + phone,
                remark = description,
                photos = images.joinToString(","),
                appUserEmail = userEmail
            ) ?: InstallBean(
                appUserPhone = phoneCode + phone,
                remark = description,
                photos = images.joinToString(","),
                appUserEmail = userEmail
            )
            submitInstall(devId)
        }
            .onStart { _viewEvent.setEvent(ViewEvent.ShowDialog) }
            .catch {
                // The second element of call(it) is used as the toast text.
                val str = call(it).second
                _viewEvent.setEvent(
                    ViewEvent.DismissDialog,
                    ViewEvent.ShowToast(str)
                )
            }
            .collect()
    }
}
