/*
 * Handles the result of a request for several permissions at once. When all are granted, it starts
 * a device-adding screen. When any is denied, it uses activity's rationale check to choose between
 * a toast and a CommonDialog wired to PermissionSettingsListener. installActivity shows every
 * toast, dialog and screen.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ui.activity.config.AddDeviceActivity
import com.velrelix.epcube.ui.activity.config.JPAddDeviceActivity
import com.velrelix.epcube.ui.dialog.CommonDialog

class MultiplePermissionsCallback(
    private val activity: ComponentActivity,
    private val installActivity: InstallActivity,
    hostActivity: InstallActivity,
    callerActivity: InstallActivity
) :
    ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, @JvmSuppressWildcards Boolean>) {

        // 过滤器 过滤到非granted的permissions
        val denied =
            result.filter {
                !it.value
            }

        // 如果存在denied类型的权限
        if (denied.isNotEmpty()) {
            // A key exists only when at least one permission falls into its group, so both checks
            // below can fire. For example, if one denied permission still offers a rationale and
            // another does not, the user sees the toast and the dialog. Below API 23 every denial
            // counts as DENIED.
            val map = denied.keys.groupBy {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity.shouldShowRequestPermissionRationale(it)) {
                        "DENIED"
                    } else {
                        "EXPLAINED"
                    }
                } else {
                    "DENIED"
                }

            }

            if (map["DENIED"] != null) {
                installActivity.toast(R.string.location_permission)
            }

            if (map["EXPLAINED"] != null) {
                CommonDialog.Builder(installActivity)
                    .setConfirm(R.string.yes)
                    .setTitle(R.string.warning_tips)
                    .setMessage(R.string.location_permission)
                    .setListener(PermissionSettingsListener(installActivity)).create().show()
            }

        } else {

            // BaseApplication.isNA() alone chooses between AddDeviceActivity and
            // JPAddDeviceActivity.
            val intent: Intent? = if (BaseApplication.isNA()) {
                Intent(
                    installActivity,
                    AddDeviceActivity::class.java
                )
            } else {
                Intent(
                    installActivity,
                    JPAddDeviceActivity::class.java
                )

            }

            installActivity.startActivity(intent)

        }

    }
}
