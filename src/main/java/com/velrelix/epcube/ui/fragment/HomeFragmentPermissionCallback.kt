/*
 * Reacts to the result of a multi-permission request. When every permission is granted, it moves
 * on to device setup. Otherwise it splits the refused permissions into two groups and handles each
 * group on its own. Both groups can be present in one result, so the toast and the settings dialog
 * may both appear.
 */
package com.velrelix.epcube.ui.fragment

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.config.JPAddDeviceActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.InstallModelActivity
import com.velrelix.epcube.ui.dialog.CommonDialog

/**
 * HomeFragment 中 `requestMultiplePermissions` 的回调。
 *
 * 全部授予 → 关闭弹出菜单并跳转添加设备页面（NA 为 InstallModelActivity，否则 JPAddDeviceActivity）；
 * 有被拒绝的权限：`shouldShowRequestPermissionRationale == true` → toast 提示；
 * `shouldShowRequestPermissionRationale == false` → 弹出跳设置页的对话框。
 *
 * 后两个构造参数未使用。
 */
internal class HomeFragmentPermissionCallback(
    private val requestFragment: Fragment,
    private val homeFragment: HomeFragment,
    fragment: HomeFragment,
    fragmentAgentClass: HomeFragment,
) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Only entries whose value is false count as refused. For {A=true, B=false}, deniedList is
        // [B], while an empty result map falls through to the granted branch.
        val deniedList = result.filter { !it.value }.map { it.key }
        if (deniedList.isNotEmpty()) {
            // groupBy creates only the keys that actually occur, so a null lookup below means no
            // permission fell into that group. The rationale check runs against requestFragment
            // rather than homeFragment.
            val map = deniedList.groupBy { permission ->
                if (requestFragment.shouldShowRequestPermissionRationale(permission)) "DENIED" else "EXPLAINED"
            }
            val denied = map["DENIED"]
            if (denied != null) {
                // 权限被拒绝
                homeFragment.toast(R.string.location_permission)
            }
            val always = map["EXPLAINED"]
            // The dialog's only action is the confirm listener, which opens the app settings
            // screen.
            if (always != null) {
                // 权限被永久拒绝并且不再询问
                CommonDialog.Builder(homeFragment.requireContext())
                    .setConfirm(R.string.yes)
                    .setTitle(R.string.warning_tips)
                    .setMessage(R.string.location_permission)
                    .setListener(HomeFragmentPermissionListener(homeFragment))
                    .create()
                    .show()
            }
        } else {
            // pop is nullable, so a missing menu skips the dismissal while navigation still goes
            // ahead.
            homeFragment.pop?.dismiss()
            // Only the target activity differs between these two branches.
            if (BaseApplication.isNA()) {
                homeFragment.startActivity(Intent(homeFragment.context, InstallModelActivity::class.java))
            } else {
                homeFragment.startActivity(Intent(homeFragment.context, JPAddDeviceActivity::class.java))
            }
        }
    }
}
