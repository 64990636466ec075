/*
 * Acts as a CommonDialog confirm handler that builds an app-detail settings intent from the
 * fragment's context and starts it from that fragment.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.velrelix.epcube.ui.dialog.CommonDialog

/**
 * 跳转到系统设置的监听器
 */
class CameraPermissionSettingsListener(
    private val fragment: InstallRecordFragment
) : CommonDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        // 创建打开应用详情页面的Intent
        val intent = fragment.context?.let { context ->
            getAppDetailSettingIntent(context)
        }
        // The fragment must be attached, because a null context leaves the intent null and the !!
        // then throws.
        fragment.startActivity(intent!!)
    }
}
