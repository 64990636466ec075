/*
 * Handles the camera permission result: a grant launches the fragment's takePhoto, and a refusal
 * that still allows a rationale shows a toast. Any other refusal opens a confirm/cancel dialog
 * whose listener is CameraPermissionSettingsListener.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.velrelix.epcube.R
import com.velrelix.epcube.ui.dialog.CommonDialog

class CameraPermissionCallback(
    private val permission: String,
    private val requestingFragment: Fragment,
    private val fragment: InstallRecordFragment
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            fragment.takePhoto.launch(null)
        } else if (requestingFragment.shouldShowRequestPermissionRationale(permission)) {
            fragment.toast(R.string.camera_permission_request)
        } else {
            CommonDialog.Builder(fragment.requireContext()).setConfirm(R.string.ok).setTitle(R.string.warning_tips)
                .setCancel(R.string.cancel).setMessage(R.string.camera_permission_request)
                .setListener(CameraPermissionSettingsListener(fragment)).create().show()
        }
    }
}
