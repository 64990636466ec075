/*
 * Replaces the adapter item at selectPos with an ImageBean of the camera file path, with the
 * second flag set true.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.velrelix.epcube.data.netbean.ImageBean
import java.io.File

/**
 * 更新选择的图片
 */
fun InstallRecordFragment.updateSelectedPhoto(cameraPath: File) {
    // Positions outside the list, such as -1, change nothing.
    if (selectPos in 0 until mSelectAdapter.data.size) {
        mSelectAdapter.setData(
            selectPos, ImageBean(
                cameraPath.path, true, false
            )
        )
    }
}
