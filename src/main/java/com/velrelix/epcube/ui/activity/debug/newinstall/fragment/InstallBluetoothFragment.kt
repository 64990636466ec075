/*
 * Runs the Bluetooth step of a device install. It shows the install's device name and SN, connects
 * to or disconnects from the BLE device whose key matches the install's rtuSn, and enables the
 * Next button only while connected. A tap on the connect/disconnect button first requests location
 * permissions, plus Bluetooth permissions on Android 12 and later; the result callback then picks
 * one action from an ordered chain of checks, the last of which scans and connects. Connection
 * events arrive through BluetoothUtils.connectState and redraw the button, icon and spinner while
 * the fragment is resumed. The button's label doubles as the connection state: a TextWatcher
 * enables Next only while it reads the disconnect label, and the permission callback reads the
 * same label to decide between disconnecting and connecting.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.brilevik.base.base.BaseFragment
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.helper.Permission
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.FragmentBluetoothConfigBinding
import com.velrelix.epcube.helper.LocationUtils
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.installStepBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hosts the Bluetooth install step. The scan and isAutoDisconnect fields are shared by the
 * permission callback, the scan callback and the connectState collector, which all run on the
 * fragment's main-thread callbacks.
 */
@AndroidEntryPoint(BaseFragment::class)
class InstallBluetoothFragment(val listener: OnInstallListener? = null) : Hilt_InstallBluetoothFragment<FragmentBluetoothConfigBinding>(), View.OnClickListener {

    /** 是否以Dialog的样式弹窗展示*/
    var isDialogStyle: Boolean = false

    /** 是否自动断开连接*/
    private var isAutoDisconnect: Boolean? = null

    /** 扫描中*/
    private var scan: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The watcher must be attached before initUI sets the label through deviceState, otherwise
        // Next would not reflect the initial connection state.
        nextObserver()
        setOnClickListener(this, mBindingView.btnDisconnect, mBindingView.btnNext)

        // 初始化连接状态
        initDeviceConnectState()

        // In dialog style there is no following step, so Next is hidden, though the watcher still
        // updates it.
        if (isDialogStyle) {
            // 以dialog样式弹窗展示
            mBindingView.deviceConfigView.setBackgroundResource(R.color.color_222222)
            mBindingView.btnNext.visibility = View.GONE
        }

        initUI()
    }

    private fun initUI() {
        mBindingView.tvName.text = installStepBean.deviceName
        mBindingView.tvSn.text = "SN: ${installStepBean.sgSn}"

        // A device key is the second '-' part of a name, or the whole name when it has no '-':
        // 'ABC-1234-X' gives '1234' and '1234' gives '1234'. A device with no name is compared as
        // 'known device'.
        BluetoothUtils.connectDevice?.let {
            val split = (it.name?.split("-") ?: listOf("known device"))
            val name = if (split.size == 1) split.first() else it.name?.split("-")?.getOrNull(1)
            // If the connected device's key does not equal the key of this install's rtuSn, the
            // connection belongs to another device and is dropped.
            val snSplit = installStepBean.rtuSn.split("-")
            val snKey = if (snSplit.size == 1) snSplit.first() else snSplit.getOrNull(1)
            // An empty key, as from 'ABC-', never matches, so such a connection is always dropped.
            if (name.isNullOrEmpty() || name != snKey) {
                //蓝牙设备不一致时自动断开连接
                BleManager.getInstance().disconnectAllDevice()
            }
        }

        // The icon and button follow connectDevice as read here; a disconnect requested above
        // shows up through the connectState events handled in initDeviceConnectState.
        if (BluetoothUtils.connectDevice != null) {
            deviceState(true)
            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_blue)
        } else {
            deviceState(false)
            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_gary)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This one button both connects and disconnects; which happens is decided only after
            // the permission result returns.
            R.id.btn_disconnect -> {
                /** 请求蓝牙的相关权限*/
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Permission.Group.LOCATION + Permission.Group.BLUETOOTH
                } else
                    Permission.Group.LOCATION
                // The launcher is registered in a property initializer because
                // registerForActivityResult must be called before the fragment is created.
                permission.launch(permissions)
            }
            R.id.btn_next -> {
                // With a null listener the tap is ignored.
                listener?.onInstallNext()
            }
        }
    }

    private fun nextObserver() {
        mBindingView.btnDisconnect.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }
        })
    }

    private fun checkNextEnable() {
        // Connection is inferred from the button label, not from BluetoothUtils; startRotation
        // clears the label, so Next is also disabled during a scan.
        val isConnected = mBindingView.btnDisconnect.text.toString() == getString(R.string.disconnect)

        // 更新按钮状态
        mBindingView.btnNext.apply {
            isEnabled = isConnected
            setBackgroundResource(if (isConnected) R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg)
            setTextColor(ContextCompat.getColor(requireContext(), if (isConnected) R.color.color_8cdfa5 else R.color.color_747474))
        }
    }

    /**
     * Each state change ends the spinner first, so the label set here replaces the empty one left
     * by startRotation. Without an argument it shows the disconnected look.
     */
    internal fun deviceState(isConnect: Boolean = false) {
        stopRotation()
        if (isConnect) {
            mBindingView.btnDisconnect.text = getString(R.string.disconnect)
            mBindingView.btnDisconnect.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff5e45))
            mBindingView.btnDisconnect.setBackgroundResource(R.drawable.iv_button_red_bg)
        } else {
            mBindingView.btnDisconnect.text = getString(R.string.connect)
            mBindingView.btnDisconnect.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
            mBindingView.btnDisconnect.setBackgroundResource(R.drawable.iv_button_bg)
        }
    }

    /** 请求蓝牙的相关权限*/
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            //判断是否缺少权限
            val deniedList = it.filter { info -> !info.value }
            if (deniedList.isNotEmpty()) {
                // Permissions for which a rationale can still be shown get a toast; the rest,
                // denied with no rationale, are treated as never-ask-again and lead to the app
                // settings page. The inner deniedList shadows the outer one.
                val (deniedList, explainedList) = deniedList.keys.partition { p ->
                    shouldShowRequestPermissionRationale(p)
                }
                //被拒绝但仍可再次请求的权限
                if (deniedList.isNotEmpty()) {
                    toast(getString(R.string.location_ble_permission))
                }
                //被拒绝且不再询问的权限，引导去设置页
                if (explainedList.isNotEmpty()) {
                    CommonDialog.Builder(requireContext())
                        .setConfirm(R.string.ok)
                        .setTitle(R.string.warning_tips)
                        .setCancel(R.string.cancel)
                        .setMessage(R.string.location_ble_permission)
                        .setListener {
                            startActivity(requireContext().getAppDetailSettingIntent())
                        }
                        .create()
                        .show()
                }
            } else {
                // 权限全部允许了,申请蓝牙
                if (installStepBean.deviceId.isEmpty()) {
                    // Only the first matching case acts, in this order: no device id, already
                    // connected (disconnect), Bluetooth off, location off, nothing connected
                    // (scan), otherwise a reconnect warning.
                    CommonDialog.Builder(requireContext())
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.add_device_tips)
                        .create()
                        .show()
                } else if (mBindingView.btnDisconnect.text.toString() == getString(R.string.disconnect)) {
                    // Marking the disconnect as user-requested keeps the resulting disconnect
                    // event from showing the connection-failed toast.
                    isAutoDisconnect = false
                    BleManager.getInstance().disconnectAllDevice()
                } else if (!BleManager.getInstance().isBlueEnable) {
                    CommonDialog.Builder(requireContext())
                        .setTitle(getString(R.string.warning_tips))
                        .setConfirm(R.string.ok)
                        .setMessage(R.string.unenable_ble)
                        .setListener {
                            // This only turns the adapter on; the user must tap connect again to
                            // scan.
                            BleManager.getInstance().enableBluetooth()
                        }
                        .create()
                        .show()
                } else if (!LocationUtils.isLocationEnabled()) {
                    CommonDialog.Builder(requireContext())
                        .setTitle(getString(R.string.warning_tips))
                        .setConfirm(R.string.ok)
                        .setMessage(R.string.unenable_gps)
                        .setListener {
                            LocationUtils.openGpsSettings()
                        }
                        .create()
                        .show()
                } else if (BluetoothUtils.connectDevice == null) {
                    // The scan flag blocks a second scan until a timeout without a match, or a
                    // connect or disconnect event, clears it.
                    if (!scan) {
                        // Captured by the scan callback so that a timeout following a matching
                        // device neither resets the UI nor reports the device as not found.
                        var isConnect = false
                        scan = true
                        val rtuSn = installStepBean.rtuSn ?: ""
                        val split = (rtuSn.split("-"))
                        // Same key rule as in initUI: for 'ABC-1234' the serialCode is '1234'.
                        val serialCode = if (split.size == 1) split.first() else rtuSn.split("-").getOrNull(1) ?: "known device"
                        if (rtuSn.contains(serialCode, true)) {
                            // Clearing the label here disables Next through the watcher for the
                            // length of the scan.
                            startRotation()
                            BluetoothUtils.instance.bleScan { isTimeOut, bleDevice ->
                                if (isTimeOut) {
                                    if (!isConnect) {
                                        scan = false
                                        deviceState()
                                        toast(getString(R.string.device_not_found))
                                    }
                                } else if (bleDevice != null) {
                                    val split = (bleDevice.name?.split("-") ?: listOf("known device"))
                                    val bleName = if (split.size == 1) split.first() else bleDevice.name?.split("-")?.getOrNull(1) ?: "known device"
                                    // A device matches when its non-empty key equals serialCode.
                                    if (bleName.isNotEmpty() && bleName == serialCode) {
                                        isConnect = true
                                        // Until the connected event resets it, a disconnect event
                                        // is reported as a failed connection.
                                        isAutoDisconnect = true
                                        // The connect result is not returned here; it arrives
                                        // later as a connectState event.
                                        BluetoothUtils.instance.bleConnectMacDevice(bleDevice.mac)
                                    }
                                }
                            }
                        } else {
                            scan = false
                            val message = getString(R.string.message_switch_device).format(rtuSn)
                            CommonDialog.Builder(requireContext())
                                .setTitle(R.string.warning_tips)
                                .setConfirm(R.string.ok)
                                .setMessage(message)
                                .create()
                                .show()
                        }
                    } else {
                        toast(getString(R.string.do_not_repeat_scan))
                    }
                } else {
                    toast(getString(R.string.do_not_reconnect))
                }
            }
        }

    /**
     * Re-runs initUI, so a connection whose key no longer matches rtuSn is dropped again and the
     * labels are redrawn.
     */
    override fun onRefreshUi() {
        LogUtil.d("onRefreshUi--bluetooth")
        initUI()
    }

    /** 初始化设备连接状态*/
    private fun initDeviceConnectState() {
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect {
                // The scan guard is released even when the fragment is not resumed, so a later tap
                // can start a new scan.
                if (it == 1 || it == 2) scan = false
                // UI updates for events that arrive while the fragment is not resumed are skipped
                // here; onRefreshUi redraws from connectDevice.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // 1 means connected and 2 disconnected; any other value changes nothing.
                    when (it) {
                        // 已连接
                        1 -> {
                            isAutoDisconnect = null
                            scan = false
                            toast(R.string.request_success)
                            deviceState(true)
                            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_blue)
                        }

                        // 已断开
                        2 -> {
                            // A user-requested disconnect (false) or a disconnect after a
                            // completed connection (null) shows no toast.
                            if (isAutoDisconnect == true) {
                                toast(getString(R.string.ble_connect_failed))
                            }
                            isAutoDisconnect = null
                            scan = false
                            deviceState()
                            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_gary)
                        }
                    }
                }
            }
        }
    }

    /** 控制Loading旋转*/
    private var animator: ObjectAnimator? = null

    /**
     * One full turn per second at constant speed, repeated until stopRotation; each call creates a
     * new animator and replaces the stored reference.
     */
    private fun startRotation() {
        mBindingView.imvRotation.visibility = View.VISIBLE
        mBindingView.btnDisconnect.text = ""
        animator = ObjectAnimator.ofFloat(mBindingView.imvRotation, "rotation", 0f, 360f)
        animator?.duration = 1000L
        animator?.interpolator = LinearInterpolator()
        animator?.repeatCount = ObjectAnimator.INFINITE
        animator?.repeatMode = ObjectAnimator.RESTART
        animator?.start()
    }

    private fun stopRotation() {
        // end() jumps the animation to its final value and stops it; with no animator created yet,
        // only the spinner is hidden.
        animator?.end()
        mBindingView.imvRotation.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // 未连接设备时停止扫描
        if (BluetoothUtils.connectDevice == null) {
            // Leaving the screen stops a pending scan, but only when no device is connected.
            BluetoothUtils.instance.stopScan()
        }
    }
}
