/*
 * Overwrites the last mSelectAdapter item with the new camera photo, adds an add-pictures item
 * while room remains, then dismisses the wait dialog.
 */
package com.velrelix.epcube.ui.activity.debug

import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.ImageBean
import java.io.File

class UpdatePhotoListTask(
    private val activity: InstallActivity,
    private val cameraPath: File
) {
    fun execute() {
        val placeholderCount =
            activity.mSelectAdapter.data.count { e -> e.placeholder == false }

        // 修改adapter
        activity.mSelectAdapter.setData(
            activity.mSelectAdapter.itemCount - 1,
            ImageBean(cameraPath.path, true, false)
        )

        // The count is taken before the overwrite. With selectPhotoNum 9, 7 filled items become 8
        // and an add-pictures item is appended. 8 filled items become 9 and nothing is appended.
        if (placeholderCount < activity.selectPhotoNum - 1) {
            activity.mSelectAdapter.addData(
                ImageBean(
                    "",
                    false,
                    true,
                    activity.getString(R.string.install_add_pictures)
                )
            )
        }
        activity.waitDialog.dismiss()
    }
}
