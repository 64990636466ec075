/*
 * Handles each noDevice pair. A true second value only shows a warning dialog; otherwise a first
 * value of 0 advances the shared step index before calling clickPosEvent, and 1 calls configEvent.
 */
package com.velrelix.epcube.ui.activity.debug

import com.velrelix.epcube.R
import com.velrelix.epcube.ui.dialog.CommonDialog

suspend fun InstallActivity.observeNoDevice() {
    mViewModel.noDevice.collect {
        if (it.second) {
            CommonDialog.Builder(this@observeNoDevice)
                .setTitle(R.string.warning_tips)
                .setMessage(R.string.add_device_tips)
                .create()
                .show()
            return@collect
        }
        if (it.first == 0) {
            ++index
            clickPosEvent()
        } else if (it.first == 1) {
            configEvent()
        }
    }
}
