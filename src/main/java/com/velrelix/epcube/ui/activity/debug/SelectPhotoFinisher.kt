/*
 * Finishes a photo pick by appending a labelled add-pictures placeholder while fewer than
 * selectPhotoNum real photos are listed, then closes the wait dialog.
 */
package com.velrelix.epcube.ui.activity.debug

import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.ImageBean

fun InstallActivity.refreshSelectPhotoPlaceholder() {
    val num = mSelectAdapter.data.count { !it.placeholder }
    if (num < selectPhotoNum) {
        mSelectAdapter.addData(
            ImageBean(
                "",
                false,
                true,
                getString(R.string.install_add_pictures)
            )
        )
    }
    waitDialog.dismiss()
}
