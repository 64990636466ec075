/*
 * Collects the view model's install detail stream and rebuilds the install form on every emission.
 * The photo grid is reset to a single add-pictures placeholder and the text fields are cleared,
 * then filled from the detail when one is present. The audit status decides whether the form stays
 * editable. Afterwards the step list jumps to its last node, the finish area is shown and the
 * button labels are switched. Because collect suspends while the flow runs, this must be called
 * from a coroutine.
 */
package com.velrelix.epcube.ui.activity.debug

import android.view.View
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.ImageBean

suspend fun InstallActivity.observeInstallDetail() {
    mViewModel.installDetail.collect { value ->
        with(mBindingView) {
            // Resetting first means a null or photo-less detail leaves only the placeholder, and
            // no values from an earlier emission survive.
            mSelectAdapter.setList(
                listOf(
                    ImageBean(
                        "",
                        false,
                        true,
                        getString(R.string.install_add_pictures)
                    )
                )
            )
            etDescription.setText("")
            etPhone.setText("")
            etOwnerEmail.setText("")
            tvPhoneCode.text = getDefaultCode()
            if (value != null) {
                if (!value.photos.isNullOrEmpty()) {
                    val photoList =
                        value.photos.split(",").map { ImageBean(it.trim(), false, false) }
                    val index = mSelectAdapter.data.indexOfFirst { it.placeholder }
                    if (index != -1) {
                        mSelectAdapter.removeAt(index)
                    }
                    mSelectAdapter.setList(photoList)
                    // A fresh placeholder, without label text, is appended only while fewer than
                    // selectPhotoNum items are shown.
                    if (mSelectAdapter.itemCount < selectPhotoNum) {
                        mSelectAdapter.addData(ImageBean("", false, true))
                    }
                }
                // Editing stays on when the audit status is unset or equals "2"; any other status
                // locks the form and the phone code picker.
                if (value.auditStatus.isNullOrEmpty() || value.auditStatus == "2") {
                    configEnable(true)
                    tvPhoneCode.isEnabled = true
                    etDescription.isEnabled = true
                    etPhone.isEnabled = true
                    etOwnerEmail.isEnabled = true
                } else {
                    configEnable(false)
                    tvPhoneCode.isEnabled = false
                    etDescription.isEnabled = false
                    etPhone.isEnabled = false
                    etOwnerEmail.isEnabled = false
                }
                if (!value.appUserPhone.isNullOrEmpty()) {
                    // A stored phone such as "86-12345" splits into code 86 and number 12345; a
                    // value without a dash fills only the number and keeps the default code.
                    if (value.appUserPhone.contains("-")) {
                        val split = value.appUserPhone.split("-");
                        mBindingView.tvPhoneCode.text = split.getOrNull(0) ?: getDefaultCode()
                        mBindingView.etPhone.setText(split.getOrNull(1) ?: "")
                    } else {
                        mBindingView.etPhone.setText(value.appUserPhone)
                    }
                }
                if (!value.remark.isNullOrEmpty()) {
                    etDescription.setText(value.remark)
                }
                if (!value.appUserEmail.isNullOrEmpty()) {
                    etOwnerEmail.setText(value.appUserEmail)
                }
            } else {
                configEnable(true)
                tvPhoneCode.isEnabled = true
                etDescription.isEnabled = true
                etPhone.isEnabled = true
                etOwnerEmail.isEnabled = true
            }
            // Sets the activity's shared step index to the last node; observeNoDevice increments
            // this same field.
            index = mAdapter.data.size - 1
            mAdapter.updateNode(index)
            rvList.scrollToPosition(index)
            rvList.smoothScrollToPosition(index + 1)
            llFinish.visibility = View.VISIBLE
            btnNext.text = getString(R.string.finish)
            btnConfig.text = getString(R.string.forget_submit)
            // When the screen was opened from a detail view, item clicks on the step list are
            // switched off.
            if (isFromDetail) {
                mAdapter.setOnItemClickListener(null)
            }
        }
    }
}
