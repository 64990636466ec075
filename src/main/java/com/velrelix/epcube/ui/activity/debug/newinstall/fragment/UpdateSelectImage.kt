/*
 * Puts the new photo into the selected slot, may add one empty placeholder slot, then closes the
 * wait dialog opened by processTakenPhoto.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.velrelix.epcube.data.netbean.ImageBean

import java.io.File

fun InstallRecordFragment.updateSelectImage(cameraPath: File) {
    // If selectPos is outside the list, no slot is replaced.
    if (selectPos >= 0 && selectPos < mSelectAdapter.data.size) {
        mSelectAdapter.setData(
            selectPos,
            ImageBean(
                cameraPath.path,
                true, false
            )
        )
    }
    val imgList = mSelectAdapter.data
    // Placeholder slots are left out of the count.
    val imgNum = imgList.count { !it.placeholder }
    // Append an empty placeholder slot while more photos may still be added
    if (selectPos >= defaultSelectNumber && imgNum < selectPhotoNum) {
        mSelectAdapter.addData(
            ImageBean(
                "",
                false, true
            )
        )
    }
    // Runs on every call, even when no slot changed.
    waitDialog.dismiss()
}
