/*
 * Passes each bean emitted by BluetoothUtils.readFlow to mViewModel.eventData, suspending for as
 * long as collection runs.
 */
package com.velrelix.epcube.ui.fragment

import com.velrelix.epcube.utils.ble.BluetoothUtils

/**
 * 观察蓝牙返回的数据并交给 ViewModel 处理
 */
internal suspend fun HomeFragment.observeReadFlow() {
    BluetoothUtils.readFlow.collect { bean ->
        mViewModel.eventData(bean)
    }
}
