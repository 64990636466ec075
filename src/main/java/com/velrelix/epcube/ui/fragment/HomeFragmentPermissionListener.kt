/*
 * Opens the system app-details screen when the settings dialog built by the permission callback is
 * confirmed.
 */
package com.velrelix.epcube.ui.fragment

import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.velrelix.epcube.ui.dialog.CommonDialog

/**
 * 位置权限二次拒绝弹窗的"确定"动作：跳系统应用详情页。
 */
internal class HomeFragmentPermissionListener(
    private val fragment: HomeFragment,
) : CommonDialog.OnListener {
    override fun onConfirm(dialog: BaseDialog) {
        // requireContext throws if the fragment is detached when the user confirms.
        fragment.startActivity(fragment.requireContext().getAppDetailSettingIntent())
    }
}
