/*
 * Handles the result of a request for the single [permission]. A grant launches
 * installActivity.takePhoto with no input. A denial shows either a toast or a CommonDialog wired
 * to CameraPermissionSettingsListener.
 */
package com.velrelix.epcube.ui.activity.debug

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.dialog.CommonDialog

class PermissionResultCallback(
    private val permission: String,
    private val activity: ComponentActivity,
    private val installActivity: InstallActivity,
    hostActivity: InstallActivity,
    callerActivity: InstallActivity
) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (result) {
                installActivity.takePhoto.launch(null)
            } else {

                // A true rationale check means the system will still prompt again, so a toast is
                // enough. When it is false after a denial, further requests usually show no
                // prompt, so the dialog is shown instead.
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    installActivity.toast(R.string.camera_permission_request)
                } else {

                    CommonDialog.Builder(installActivity)
                        .setConfirm(R.string.ok)
                        .setTitle(R.string.warning_tips)
                        .setCancel(R.string.cancel)
                        .setMessage(R.string.camera_permission_request)
                        .setListener(CameraPermissionSettingsListener(installActivity)).create().show()
                }
            }
        } else {
            // Below API 23 there is no rationale check, so every denial goes straight to the
            // dialog.
            if (result) {
                installActivity.takePhoto.launch(null)
            } else {
                CommonDialog.Builder(installActivity)
                    .setConfirm(R.string.ok)
                    .setTitle(R.string.warning_tips)
                    .setCancel(R.string.cancel)
                    .setMessage(R.string.camera_permission_request)
                    .setListener(CameraPermissionSettingsListener(installActivity)).create().show()
            }
        }
    }
}
