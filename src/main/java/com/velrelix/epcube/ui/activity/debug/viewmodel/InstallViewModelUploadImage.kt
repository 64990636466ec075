/*
 * Checks the install form's images and contact fields, then fills installBean and calls
 * submitInstall. A failed check stops with a toast sent through _viewEvent. If no image file is
 * left on disk, the remote paths are joined and submitted at once. Otherwise a flow uploads the
 * local files as multipart, merges the returned paths with the remote ones, and turns errors into
 * a dismiss-dialog event plus a toast.
 */
package com.velrelix.epcube.ui.activity.debug.viewmodel

import androidx.lifecycle.viewModelScope
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.data.netbean.InstallBean
import com.velrelix.epcube.data.netbean.UserBean
import com.velrelix.epcube.ext.setEvent
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.network.util.toMultipartBody
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal fun InstallViewModel.uploadImage(
        file: MutableList<ImageBean>,
        phone: String,
        phoneCode: String,
        desc: String,
        email: String
    ) {
    viewModelScope.launch {
        // 过滤掉非本地的和空数据 =》 开始提交信息
        val thisUploadFile = file.filter { !it.placeholder }
        // A list of only placeholders, or an empty list, ends here with the add-pictures toast.
        val isUp = thisUploadFile.isEmpty()
        if (isUp) {
            _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.install_add_pictures)))
            return@launch
        }
        // 填写电话号码
        if (BaseApplication.isNA() && phone.isEmpty()) {
            // The phone is required only when isNA() returns true; in other cases an empty phone
            // passes.
            _viewEvent.setEvent(ViewEvent.ShowToast(BaseApplication.context.getString(R.string.install_enter_phone)))
            return@launch
        }

        // Entries that are neither local nor placeholders count as already-uploaded paths and are
        // kept as they are.
        val fileNotUpload = file.filter { !it.isLocal && !it.placeholder }.map { it.imageSrc }
        // 取本地路径
        val upFile = file.map { File(it.imageSrc) }.filter { it.exists() }
        // Every entry is checked, placeholders included, and only sources that exist on disk are
        // kept.
        if (upFile.isEmpty()) {
            // 无图片上传地址
            val imgStr = fileNotUpload.joinToString(",")
            // The stored bean is copied with the new fields, or a new one is built if none exists.
            // The phone is phoneCode followed by phone, so "+1" and "5551234" give "+15551234".
            installBean?.copy(
                appUserPhone = phoneCode + phone,
                remark = desc,
                photos = imgStr,
                appUserEmail = email
            )?.also {
                installBean = it
            } ?: InstallBean(
                appUserPhone = phoneCode + phone,
                remark = desc,
                photos = imgStr,
                appUserEmail = email
            ).also {
                installBean = it
            }
            _viewEvent.setEvent(ViewEvent.ShowDialog)
            submitInstall()
        } else {
            flow<UserBean> {
                val loadData = Api.api().deviceInstallImg(upFile.toMultipartBody())
                if (loadData.isSuccess) {
                    val fileData = if (fileNotUpload.isEmpty()) {
                        loadData.data?.joinToString(",")
                    } else {
                        // Remote paths come first, then the uploaded ones, so remote ["a","b"] and
                        // returned ["c"] give "a,b,c".
                        fileNotUpload.joinToString(",") + "," + loadData.data?.joinToString(",")
                    }
                    installBean?.copy(
                        appUserPhone = phoneCode + phone,
                        remark = desc,
                        photos = fileData,
                        appUserEmail = email
                    )?.also {
                        installBean = it
                    } ?: InstallBean(
                        appUserPhone = phoneCode + phone,
                        remark = desc,
                        photos = fileData,
                        appUserEmail = email
                    ).also {
                        installBean = it
                    }
                    submitInstall()
                } else {
                    // A non-success response closes the dialog opened in onStart and shows the
                    // server message, or an empty toast if there is none.
                    _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(loadData.message ?: ""))
                }
            }.onStart {
                _viewEvent.setEvent(ViewEvent.ShowDialog)
            }.catch { throwable ->
                val code = call(throwable)
                _viewEvent.setEvent(ViewEvent.DismissDialog, ViewEvent.ShowToast(code.second))
            }.collect()
        }
    }
}
