/*
 * CommonDialog confirm handler that starts the app detail settings intent built by
 * getAppDetailSettingIntent, using InstallActivity as both its context and the activity that
 * launches it.
 */
package com.velrelix.epcube.ui.activity.debug

import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.velrelix.epcube.ui.dialog.CommonDialog

/**
 * 打开应用程序的权限设置述页
 */
internal class CameraPermissionSettingsListener(private val activity: InstallActivity) :
    CommonDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        activity.startActivity(getAppDetailSettingIntent(activity))
    }
}
