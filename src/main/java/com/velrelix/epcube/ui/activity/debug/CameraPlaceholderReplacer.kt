/*
 * Drops the photo adapter's first placeholder entry, if there is one, then appends the camera
 * file's path as a new entry.
 */
package com.velrelix.epcube.ui.activity.debug

import com.velrelix.epcube.data.netbean.ImageBean
import java.io.File

fun InstallActivity.replacePlaceholderWithCamera(cameraPath: File) {
    mSelectAdapter.data.firstOrNull { it.placeholder }?.let { mSelectAdapter.remove(it) }
    mSelectAdapter.addData(ImageBean(cameraPath.path, true, false))
}
