/*
 * For each true value of switchDeviceFlow, reloads all home data as a non-refresh load and then
 * disconnects every BLE device; false values are ignored.
 */
package com.velrelix.epcube.ui.fragment

import com.clj.fastble.BleManager

/**
 * 观察设备切换事件并刷新相关数据
 */
internal suspend fun HomeFragment.observeSwitchDevice() {
    mViewModel.switchDeviceFlow.collect { bean ->
        if (bean) {
            mViewModel.isFromRefresh = false
            mViewModel.getHomeAllData(true)

            BleManager.getInstance().disconnectAllDevice()
        }
    }
}
