// Stand-in for FastBle's BleManager, written for this project.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.*;
import android.os.*;
import com.clj.fastble.callback.*;
import com.clj.fastble.data.*;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import java.util.*;

/**
 * Scans for, connects to and talks with SimulatedDevice, the only device in range, through a
 * simulated adapter that is always on. Every callback runs on the main looper.
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Application mContext;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState mScanState = BleScanState.STATE_IDLE;
    private BleScanCallback mScanCallback;
    private final List<BleDevice> mFound = new ArrayList<>();
    private final Runnable mScanTimeout = this::finishScan;
    private BleDevice mConnected;
    private BluetoothGatt mGatt;
    private BleGattCallback mGattCallback;
    private BleNotifyCallback mNotifyCallback;

    public static BleManager getInstance() { return INSTANCE; }
    public void init(Application application) { mContext = application; }
    public void initScanRule(BleScanRuleConfig config) { mScanRule = config; }
    /**
     * Always true here, whereas FastBle asks the adapter whether Bluetooth is on.
     */
    public boolean isBlueEnable() { return true; }
    /**
     * Does nothing here, whereas FastBle turns the adapter on.
     */
    public void enableBluetooth() { }
    public synchronized BleScanState getScanSate() { return mScanState; }

    /** Reports the device if its name passes the scan rule, and ends after the rule's time-out. */
    public synchronized void scan(BleScanCallback callback) {
        if (mScanState == BleScanState.STATE_SCANNING) {
            mMain.post(() -> callback.onScanStarted(false));
            return;
        }
        mScanState = BleScanState.STATE_SCANNING;
        mScanCallback = callback;
        mFound.clear();
        String name = SimulatedDevice.getName();
        mMain.post(() -> callback.onScanStarted(true));
        if (name != null && mScanRule.matches(name)) {
            BleDevice device = new BleDevice(name, SimulatedDevice.MAC);
            mFound.add(device);
            mMain.post(() -> callback.onScanning(device));
        }
        mMain.postDelayed(mScanTimeout, mScanRule.getScanTimeOut());
    }

    public synchronized void cancelScan() { mMain.removeCallbacks(mScanTimeout); finishScan(); }

    private synchronized void finishScan() {
        if (mScanState != BleScanState.STATE_SCANNING) return;
        mScanState = BleScanState.STATE_IDLE;
        BleScanCallback callback = mScanCallback;
        List<BleDevice> found = new ArrayList<>(mFound);
        mScanCallback = null;
        mMain.post(() -> callback.onScanFinished(found));
    }

    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        return connect(device.getMac(), callback);
    }

    /** Connects when the MAC is the simulated device's and that device is in range. */
    public synchronized BluetoothGatt connect(String mac, BleGattCallback callback) {
        String name = SimulatedDevice.getName();
        BleDevice device = new BleDevice(SimulatedDevice.MAC.equals(mac) ? name : null, mac);
        mMain.post(callback::onStartConnect);
        if (name == null || !SimulatedDevice.MAC.equals(mac)) {
            mMain.post(() -> callback.onConnectFail(device, new BleException(BleException.NO_DEVICE, "no device at " + mac)));
            return null;
        }
        if (mContext == null) throw new IllegalStateException("BleManager.init(application) was not called");
        BluetoothManager manager = mContext.getSystemService(BluetoothManager.class);
        BluetoothGatt gatt = manager.getAdapter().getRemoteDevice(mac).connectGatt(mContext, false, new BluetoothGattCallback() {
        });
        mConnected = device;
        mGatt = gatt;
        mGattCallback = callback;
        mMain.post(() -> callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS));
        return gatt;
    }

    public synchronized void disconnectAllDevice() {
        BleDevice device = mConnected;
        BluetoothGatt gatt = mGatt;
        BleGattCallback callback = mGattCallback;
        mConnected = null;
        mGatt = null;
        mGattCallback = null;
        mNotifyCallback = null;
        if (device != null && callback != null) {
            mMain.post(() -> callback.onDisConnected(true, device, gatt, BluetoothGatt.GATT_SUCCESS));
        }
    }

    public synchronized void removeConnectGattCallback(BleDevice device) {
        if (mConnected != null && mConnected.getMac().equals(device.getMac())) mGattCallback = null;
    }

    private boolean isConnected(BleDevice device) {
        return mConnected != null && device != null && mConnected.getMac().equals(device.getMac());
    }

    private static BleException notConnected() {
        return new BleException(BleException.NOT_CONNECTED, "device not connected");
    }

    public synchronized void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        // The reported MTU is the requested one capped at 517 rather than the value the device
        // negotiates, which FastBle reports.
        if (isConnected(device)) mMain.post(() -> callback.onMtuChanged(Math.min(mtu, 517)));
        else mMain.post(() -> callback.onSetMTUFailure(notConnected()));
    }

    /** Write and MTU callbacks are one-shot here, so there is nothing left to remove. */
    public void removeMtuChangedCallback(BleDevice device) { }
    public void removeWriteCallback(BleDevice device, String uuidWrite) { }

    public synchronized void notify(BleDevice device, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        if (isConnected(device)) {
            mNotifyCallback = callback;
            mMain.post(callback::onNotifySuccess);
        } else {
            mMain.post(() -> callback.onNotifyFailure(notConnected()));
        }
    }

    public synchronized boolean stopNotify(BleDevice device, String uuidService, String uuidNotify) {
        if (!isConnected(device)) return false;
        mNotifyCallback = null;
        return true;
    }

    /** Sends data to the device; its answer, if any, comes through the notify callback. */
    public synchronized void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, boolean split,
                                   BleWriteCallback callback) {
        if (!isConnected(device)) {
            mMain.post(() -> callback.onWriteFailure(notConnected()));
            return;
        }
        byte[] reply = SimulatedDevice.answer(data);
        BleNotifyCallback notify = mNotifyCallback;
        // The split flag and the UUIDs are ignored: the data counts as one packet of one, whereas
        // FastBle splits data longer than 20 bytes when split is true and reports each packet.
        mMain.post(() -> callback.onWriteSuccess(1, 1, data));
        if (reply != null && notify != null) mMain.post(() -> notify.onCharacteristicChanged(reply));
    }
}
