/*
 * Collects Bluetooth connection states for this activity; values other than 1 or 2 are ignored.
 */
package com.velrelix.epcube.ui.activity.debug

import androidx.lifecycle.Lifecycle
import com.velrelix.epcube.R
import com.velrelix.epcube.utils.ble.BluetoothUtils

/**
 * 监听蓝牙连接状态
 */
internal suspend fun RessNumberActivity.collectConnectState() {
    BluetoothUtils.connectState.collect {
        // 状态 1：提示请求成功并读取储能数量；状态 2：断开连接
        if (it == 1) {
            toast(R.string.request_success)
            mViewModel.getRessNumber()
        } else if (it == 2) {
            // The toast appears only while resumed, but the wait dialog closes regardless.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                toast(R.string.ble_disconnect)
            }
            waitDialog.dismiss()
        }
    }
}
