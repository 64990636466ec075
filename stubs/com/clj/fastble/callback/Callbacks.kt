// Stand-in for FastBle's callback classes, written for this project.
package com.clj.fastble.callback

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

/**
 * FastBle's BleGattCallback extends BluetoothGattCallback, but this one extends nothing, so it
 * gets no GATT events itself.
 */
abstract class BleGattCallback {
    abstract fun onStartConnect()
    abstract fun onConnectFail(bleDevice: BleDevice, exception: BleException)
    abstract fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int)
    abstract fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int)
}

abstract class BleScanCallback {
    abstract fun onScanStarted(success: Boolean)
    abstract fun onScanning(result: BleDevice?)
    abstract fun onScanFinished(scanResultList: List<BleDevice>)
}

abstract class BleWriteCallback {
    abstract fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?)
    abstract fun onWriteFailure(exception: BleException?)
}

abstract class BleNotifyCallback {
    abstract fun onNotifySuccess()
    abstract fun onNotifyFailure(exception: BleException)
    abstract fun onCharacteristicChanged(data: ByteArray)
}

abstract class BleMtuChangedCallback {
    abstract fun onSetMTUFailure(exception: BleException)
    abstract fun onMtuChanged(mtu: Int)
}
