/*
 * Fills the install record form from each emitted InstallBean. It first resets the photos,
 * description, phone, email and phone code to their defaults, then loads whatever values the bean
 * holds. A null bean leaves the form empty and editable, while a bean whose audit status is set
 * and is not "2" locks the phone code, description, phone and configEnable controls. All work runs
 * in the fragment's scope, so it uses the fragment's binding, adapter and defaults directly.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.data.netbean.InstallBean
import kotlinx.coroutines.flow.FlowCollector

class InstallDetailCollector(
    private val fragment: InstallRecordFragment
) : FlowCollector<InstallBean?> {
    override suspend fun emit(value: InstallBean?) {
        with(fragment) {
            mBindingView.apply {
                //清空数据
                mSelectAdapter.setList(defaultList)
                etDescription.setText("")
                etPhone.setText("")
                etOwnerEmail.setText("")
                tvPhoneCode.text = defaultCode
                value?.let {
                    //填充安装图片
                    if (!it.photos.isNullOrEmpty()) {
                        // Photos arrive as one comma-separated string, so "a.jpg, b.jpg" becomes
                        // two ImageBeans with the trimmed paths "a.jpg" and "b.jpg".
                        val photoList: List<ImageBean> = it.photos.split(",")
                            .map { str ->
                                ImageBean(str.trim(), false, false)
                            }
                        mSelectAdapter.setList(photoList)
                        // The add-picture placeholder is appended only while fewer than
                        // selectPhotoNum photos are shown; with a limit of 3, two photos get it
                        // and three do not.
                        if (mSelectAdapter.itemCount < selectPhotoNum) {
                            mSelectAdapter.addData(
                                ImageBean(
                                    "", false, true, getString(R.string.text_add_pictures)
                                )
                            )
                        }
                    }
                    //审核状态为空或为2时可编辑
                    if (!it.auditStatus.isNullOrEmpty() && "2" != it.auditStatus) {
                        configEnable(false)
                        tvPhoneCode.isEnabled = false
                        etDescription.isEnabled = false
                        etPhone.isEnabled = false
                    } else {
                        configEnable(true)
                        tvPhoneCode.isEnabled = true
                        etDescription.isEnabled = true
                        etPhone.isEnabled = true
                    }
                    //用户手机号和国家区号
                    if (!it.appUserPhone.isNullOrEmpty()) {
                        // "44-7000" sets the code to "44" and the number to "7000", and any parts
                        // after a second dash are dropped. Without a dash the whole value becomes
                        // the number and the default code stays.
                        if (it.appUserPhone.contains("-")) {
                            val phone = it.appUserPhone.split("-")
                            mBindingView.tvPhoneCode.text = phone.getOrNull(0) ?: defaultCode
                            mBindingView.etPhone.setText(phone.getOrNull(1) ?: "")

                        } else {
                            //如果没有区号
                            mBindingView.etPhone.setText(it.appUserPhone)
                        }
                    }
                    //用户邮箱地址
                    if (!it.appUserEmail.isNullOrEmpty()) {
                        etOwnerEmail.setText(it.appUserEmail)
                    }
                    //备注
                    if (!it.remark.isNullOrEmpty()) {
                        etDescription.setText(it.remark)
                    }
                } ?: run {
                    //新增的可直接编辑
                    configEnable(true)
                    tvPhoneCode.isEnabled = true
                    etDescription.isEnabled = true
                    etPhone.isEnabled = true
                }
            }
        }
    }
}
