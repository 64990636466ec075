package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.velrelix.epcube.data.netbean.ImageBean
import java.io.File

/**
 * Adds one picked photo: it fills the tapped slot while that is still empty; the others go after the photos, before
 * the unlabelled add slot when it is there.
 */
fun InstallRecordFragment.addSelectedPhoto(photo: File) {
    val bean = ImageBean(photo.path, true, false)
    val data = mSelectAdapter.data
    if (selectPos in data.indices && data[selectPos].placeholder) mSelectAdapter.setData(selectPos, bean)
    else mSelectAdapter.addData(if (data.size > defaultSelectNumber && data.last().placeholder) data.size - 1 else data.size, bean)
}
