/*
 * Handles Int result codes from a mode-change flow: 1 toasts success and has the view model reload
 * the device mode; 2, only while the activity is resumed, toasts a disconnect and dismisses the
 * wait dialog; other codes do nothing.
 */
package com.velrelix.epcube.ui.activity.mode

import androidx.lifecycle.Lifecycle
import com.velrelix.epcube.R
import kotlinx.coroutines.flow.FlowCollector

internal class ChangedModeEventCollector(private val activity: ChangedModeActivity) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        when (value) {
            1 -> {
                //修改模式成功
                activity.toast(R.string.request_success)
                activity.mViewModel.getDeviceMode()
            }

            2 -> {
                //修改模式失败
                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    activity.toast(R.string.ble_disconnect)
                    activity.waitDialog.dismiss()
                }
            }
        }
    }
}
