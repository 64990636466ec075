package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

/**
 * Before picked photos are added: shows the wait dialog (SelectPhotoSaveLambda dismisses it) and, when the
 * unlabelled add slot was tapped, takes that slot out; the lambda puts it back after the photos while there is room.
 */
fun InstallRecordFragment.prepareSelectPhoto() {
    showWaitDialog()
    if (selectPos >= defaultSelectNumber && selectPos < mSelectAdapter.data.size) mSelectAdapter.removeAt(selectPos)
}
