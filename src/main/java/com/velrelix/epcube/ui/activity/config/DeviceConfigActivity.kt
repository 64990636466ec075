/*
 * Lets the user connect to and disconnect from the home's last-connected device over BLE, switch
 * which device is marked as last connected, and go on to Wi-Fi configuration. The view model
 * supplies the device list through homeDeviceListFlow and dialog and toast requests through
 * viewEvent. The item whose lastConnect is "1" becomes connectBean and fills the header, and the
 * other items fill the adapter. The connect button asks for permissions, checks that Bluetooth and
 * location are on, scans for a device whose serial key, taken from its name, matches connectBean's
 * rtuSn, and connects to it by MAC. BluetoothUtils.connectState then drives the button, the icon
 * and the wait dialog, while the scan and isAutoDisconnect fields tie each state change to the
 * action that caused it.
 */
package com.velrelix.epcube.ui.activity.config

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.helper.Permission
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityDeviceConfigBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.LocationUtils
import com.velrelix.epcube.ui.adapter.BlueDeviceAdapter
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.getUserBean
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The activity is its own click listener for the header and button ids and its own touch listener
 * for the swipe-down close in dialog style.
 */
@SuppressLint("MissingPermission", "SetTextI18n")
class DeviceConfigActivity : BaseActivity<ActivityDeviceConfigBinding>(), View.OnClickListener,
    View.OnTouchListener {
    private val mViewModel: DeviceConfigViewModel by viewModels()
    private val mAdapter by lazy {
        BlueDeviceAdapter()
    }
    /**
     * posY holds the y of the last ACTION_DOWN and curPosY the latest y. onTouch compares the two
     * on ACTION_UP.
     */
    private var posY = 0f
    private var curPosY = 0f
    /**
     * Set when a scan starts from the connect button and cleared on a connected or disconnected
     * state, on scan timeout without a match, or when the serial check fails. While true it blocks
     * a second scan and lets connectState events through even when the screen is not resumed.
     */
    private var scan = false
    /**
     * Three values: true while a connect started by this screen is pending, so a following
     * disconnect is shown as a failed connect; false after the user taps disconnect; null once
     * either state has arrived.
     */
    private var isAutoDisconnect: Boolean? = null
    private var isDialogStyle: Boolean = false
    private var isOnlyConfig: Boolean = false
    private val waitDialogBuilder: WaitDialog.Builder by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
    }
    /**
     * The dismiss listener puts the builder's message back to R.string.loading after every
     * dismiss, so a changed message does not carry over to the next show.
     */
    private val waitDialog: BaseDialog by lazy {
        waitDialogBuilder.addOnDismissListener {
            waitDialogBuilder.setMessage(R.string.loading)
        }.create()
    }


    /**
     * Reads both intent extras first because the layout choices below depend on them. Click and
     * observer wiring follows, and the list is loaded only once the activity has resumed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isDialogStyle = intent.getBooleanExtra(IS_Dialog_Style, false)
        val mainBg = R.color.color_222222
        // Dialog style swaps the normal header for the pop header and routes touches on
        // deviceConfigView to onTouch for the swipe-down close.
        if (isDialogStyle) {
            mBindingView.include.clHeader.visibility = View.GONE
            mBindingView.includePop.rlPopHeader.visibility = View.VISIBLE
            mBindingView.llMainView.setBackgroundResource(mainBg)
            mBindingView.deviceConfigView.setOnTouchListener(this)
        }
        isOnlyConfig = intent.getBooleanExtra(IS_ONLY_CONFIG, false)
        // In config-only mode the header's end action is hidden and disabled, but only when the
        // normal header is showing. In dialog style that header is already gone.
        if (isOnlyConfig && !isDialogStyle) {
            mBindingView.include.tvEnd.visibility = View.INVISIBLE
            mBindingView.include.tvEnd.isEnabled = false
        }
        if (isOnlyConfig) {
            mBindingView.tvOtherDevice.visibility = View.GONE
            mBindingView.rvList.visibility = View.GONE
        }
        mBindingView.include.tvEnd.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))
        mBindingView.include.tvCenter.text = getString(R.string.ble_connect)
        setOnClickListener(
            this, this,
            R.id.tv_end, R.id.iv_left,
            R.id.iv_device_icon,
            R.id.btn_disconnect, R.id.iv_close
        )
        mBindingView.rvList.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_layout)
        // The empty view shares the screen background, so the dark color is used in dialog style
        // and the app color otherwise.
        mAdapter.emptyLayout?.run {
            this.setBackgroundResource(
                if (isDialogStyle) mainBg
                else com.brilevik.base.R.color.appColor
            )
            findViewById<TextView>(R.id.tv_text)!!.text = getString(R.string.no_other_device)
        }
        // Tapping the device that is already connectBean (same sgSn) does nothing. Any other item
        // asks for confirmation before switchDevice, and a null id is passed as an empty string.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val connectDevice = mViewModel.connectBean
            val itemDevice = mAdapter.getItem(position)
            if (itemDevice.sgSn != connectDevice?.sgSn) {
                CommonDialog.Builder(this)
                    .setConfirm(R.string.service_know)
                    .setTitle(R.string.warning_tips)
                    .setMessage(getString(R.string.changed_device, itemDevice.sgSn))
                    .setListener { dialog ->
                        mViewModel.switchDevice(itemDevice.id ?: "")
                    }
                    .create()
                    .show()
            }
        }
        initDeviceConnectState()
        // The fetch result is not returned here. It arrives through homeDeviceListFlow, which
        // initDeviceConnectState collects.
        lifecycleScope.launchWhenResumed {
            mViewModel.getDeviceList()
        }
    }


    /**
     * Sets the text, color and background of btnDisconnect. The button's text is also read back in
     * the permission callback to choose between connecting and disconnecting, so the two strings
     * here must stay in step with that check.
     */
    private fun deviceState(isConnect: Boolean = false) {
        if (isConnect) {
            mBindingView.btnDisconnect.text = getString(R.string.disconnect)
            mBindingView.btnDisconnect.setTextColor(ContextCompat.getColor(this, R.color.color_ff5e45))
            mBindingView.btnDisconnect.setBackgroundResource(R.drawable.iv_button_red_bg)
        } else {
            mBindingView.btnDisconnect.text = getString(R.string.connect)
            mBindingView.btnDisconnect.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))
            mBindingView.btnDisconnect.setBackgroundResource(R.drawable.iv_button_bg)
        }
    }

    /**
     * Catches up on connection changes that the connectState collector dropped while the screen
     * was not resumed, using BluetoothUtils.connectDevice as the current truth.
     */
    override fun onResume() {
        super.onResume()
        // 页面恢复更新当前连接的设备
        if (BluetoothUtils.connectDevice != null) {
            deviceState(true)
            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_blue)
        } else {
            deviceState(false)
            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_gary)
        }

    }

    /**
     * 蓝牙连接配网
     */
    @SuppressLint("MissingPermission")
    private fun initDeviceConnectState() {
        // Turns view model events into wait dialog show and dismiss calls and toasts. Any other
        // event type is ignored.
        observeEvent(mViewModel.viewEvent, this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
                else -> {}
            }
        }

        // Launched straight in lifecycleScope, so this collector runs until the activity is
        // destroyed rather than restarting on each resume.
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect {
                // State changes that arrive while the screen is not resumed are dropped unless a
                // scan started here is waiting for its result. onResume re-reads
                // BluetoothUtils.connectDevice to catch up.
                if (lifecycle.currentState == Lifecycle.State.RESUMED || scan) {
                    when (it) {
                        // 已连接
                        1 -> {
                            // State 1 ends any pending scan or connect: the flags are cleared, the
                            // wait dialog closes and the button switches to its disconnect look.
                            isAutoDisconnect = null
                            scan = false
                            waitDialog.dismiss()
                            toast(R.string.request_success)
                            deviceState(true)
                            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_blue)
                        }
                        // 已断开
                        2 -> {
                            // Only a disconnect that follows a connect started by this screen is
                            // reported as a failed connect. A user-requested disconnect (false) or
                            // an unrelated one (null) is not.
                            if (isAutoDisconnect == true) {
                                toast(getString(R.string.ble_connect_failed))
                            }
                            isAutoDisconnect = null
                            scan = false
                            waitDialog.dismiss()
                            deviceState()
                            mBindingView.ivDeviceIcon.setImageResource(R.drawable.ic_bluetooth_gary)
                        }
                        else -> {}
                    }
                }

            }
        }
        // repeatOnLifecycle cancels the list collection on pause and starts it again on each
        // resume, so the header and list are only updated while the screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // 监听家庭下所有设备,取上次连接的设备
                    mViewModel.homeDeviceListFlow.collect {
                        // With an empty list, connectBean and the header keep their previous
                        // values, while the adapter below still receives the empty list and shows
                        // its empty view.
                        if (it.isNotEmpty()) {
                            // Only the first item with lastConnect "1" is taken. If none has it,
                            // connectBean becomes null and the header shows "---".
                            mViewModel.connectBean = it.firstOrNull { "1" == it.lastConnect }
                            val bean = mViewModel.connectBean
                            mBindingView.tvName.text = bean?.name ?: "---"
                            mBindingView.tvSn.text = "SN: ${bean?.sgSn ?: "---"}"
                            // 页面上的设备与当前连接设备不一致,则断开连接
                            BluetoothUtils.connectDevice?.run {
                                // The BLE key is the second dash-separated segment of the device
                                // name, or the whole name if it has no dash. For example
                                // "ABC-12345-X" gives "12345" and "12345" gives "12345". A null
                                // name gives "known device".
                                val rtuSn = name?.split("-")?.let {
                                    if (it.size == 1) it.first() else it[1]
                                } ?: "known device"
                                // Disconnects only when connectBean has an rtuSn whose key, split
                                // the same way, does not equal the BLE serial. A null connectBean
                                // or rtuSn keeps the link.
                                val snKey = mViewModel.connectBean?.rtuSn?.split("-")?.let { if (it.size == 1) it.first() else it[1] }
                                if (snKey != null && (rtuSn.isEmpty() || rtuSn != snKey)) {
                                    BleManager.getInstance().disconnectAllDevice()
                                }
                            }
                        }
                        // The list shows every device except those marked as last connected, so
                        // connectBean never appears in it.
                        mAdapter.setList(it.filterNot { "1" == it.lastConnect })
                    }
                }
            }
        }

    }

    /**
     * Stops a running scan when the screen goes away, but only while nothing is connected.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (BluetoothUtils.connectDevice == null) {
            BluetoothUtils.instance.stopScan()
        }

    }

    @SuppressLint("CheckResult")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finish()
            R.id.iv_close -> {
                finish()
                overridePendingTransition(0, com.brilevik.base.R.anim.window_bottom_out)
            }
            R.id.btn_disconnect -> {
                // Below Build.VERSION_CODES.S only the location group is requested. From S onward
                // the Bluetooth group is added to the request.
                permission.launch(Permission.Group.LOCATION.let {
                    // 过滤不需要动态申请的权限
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        it
                    } else {
                        it + Permission.Group.BLUETOOTH
                    }
                })
            }
            R.id.tv_end -> {
                // Wi-Fi configuration needs both a default device id on the user and a
                // connectBean. Only then is the location permission requested, and the launcher's
                // callback opens WifiConfigActivity.
                val userBean = getUserBean()
                val devId = userBean?.defDevId ?: ""
                if (devId.isEmpty()) {
                    CommonDialog.Builder(this)
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.add_device_tips)
                        .create()
                        .show()
                } else {
                    if (mViewModel.connectBean != null) {
                        toWifiConfigPermission.launch(Permission.Group.LOCATION)
                    } else {
                        toast(R.string.add_device_tips)
                    }
                }
            }
        }
    }


    /**
     * Registered as a field initializer so the launcher exists before the activity starts. The
     * result drives the whole connect and disconnect flow.
     */
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val refuses = results.filter { !it.value }.keys.toList()
            if (refuses.isNotEmpty()) {
                // A refused permission whose rationale can still be shown (or any refusal below M)
                // falls under "DENIED" and gets a toast. One with no rationale to show falls under
                // "EXPLAINED" and gets a dialog that leads to the app's settings page.
                val deniedPermissions =
                    refuses.groupBy {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                            shouldShowRequestPermissionRationale(it)
                        ) "DENIED" else "EXPLAINED"
                    }
                if (deniedPermissions["DENIED"] != null) {
                    toast(getString(R.string.location_ble_permission))
                }
                if (deniedPermissions["EXPLAINED"]?.isNotEmpty() == true) {
                    CommonDialog.Builder(this)
                        .setConfirm(R.string.ok)
                        .setTitle(R.string.warning_tips)
                        .setCancel(R.string.cancel)
                        .setMessage(R.string.location_ble_permission)
                        .setListener {
                            startActivity(getAppDetailSettingIntent(this))
                        }
                        .create()
                        .show()
                }
            } else {
                // The default device id is checked again here because the button flow starts at
                // the permission request and does not pass through the tv_end check.
                var userDevId = getUserBean()?.defDevId ?: ""
                if (userDevId.isEmpty()) {
                    CommonDialog.Builder(this)
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.add_device_tips)
                        .create()
                        .show()
                } else {
                    //判断蓝牙状态和定位状态
                    val buttonText = mBindingView.btnDisconnect.text.toString()
                    // The button's current text decides the action. The connect path checks in
                    // this order: Bluetooth on, then location on, then no existing connection,
                    // then no scan already running.
                    if (buttonText == getString(R.string.connect)) {

                        if (!BleManager.getInstance().isBlueEnable) {
                            CommonDialog.Builder(this)
                                .setTitle(getString(R.string.warning_tips))
                                .setConfirm(R.string.ok)
                                .setMessage(R.string.unenable_ble)
                                .setListener {
                                    BleManager.getInstance().enableBluetooth()
                                }
                                .create()
                                .show()
                        } else if (!LocationUtils.isLocationEnabled()) {
                            CommonDialog.Builder(this)
                                .setTitle(getString(R.string.warning_tips))
                                .setConfirm(R.string.ok)
                                .setMessage(R.string.unenable_gps)
                                .setListener {
                                    LocationUtils.openGpsSettings()
                                }
                                .create()
                                .show()
                        } else {
                            //未连接设备时才扫描
                            if ((BluetoothUtils.connectDevice == null)) {

                                //防止重复快速扫描
                                if (!scan) {
                                    scan = true
                                    var sSN = "known device"
                                    // The target key is taken from connectBean's rtuSn in the same
                                    // way as the BLE name. For example "RT-998-A" gives "998". A
                                    // null connectBean or rtuSn gives "known device".
                                    val sgSn: String =
                                        (mViewModel.connectBean?.rtuSn?.split("-") ?: listOf(
                                            sSN
                                        )).run {
                                            if (size == 1) first() else mViewModel.connectBean?.rtuSn?.split(
                                                "-"
                                            )?.get(1)!!
                                        }
                                    val bean = mViewModel.connectBean?.rtuSn ?: "known rtuSn"
                                    // When rtuSn exists, the key is a segment of it and this
                                    // always holds. With no connectBean, "known rtuSn" does not
                                    // contain "known device", so the switch-device dialog is shown
                                    // instead of scanning.
                                    if (bean.contains(sgSn, true)) {
                                        //弹窗显示
                                        var connectState = false
                                        waitDialog.show()
                                        // connectState records whether any scan result matched, so
                                        // a later timeout does not reset scan or report "not
                                        // found" after a connect has been started.
                                        BluetoothUtils.instance.bleScan { isTimeout, device ->
                                            if (!isFinishing) {
                                                if (!isTimeout) {
                                                    device?.run {
                                                        // The scanned device's name gets the same dash-split
                                                        // rule as rtuSn, so the two keys compare like for
                                                        // like.
                                                        val bluetoothSgSn =
                                                            (name?.split("-") ?: listOf(sSN)).run {
                                                                if (size == 1) first() else name?.split(
                                                                    "-"
                                                                )?.get(1)!!
                                                            }
                                                        //根据rtuSn连接设备
                                                        if (bluetoothSgSn.isNotEmpty() && bluetoothSgSn == sgSn) {
                                                            // isAutoDisconnect is set before connecting so that
                                                            // a disconnected state following this attempt is
                                                            // reported as a failed connect.
                                                            connectState = true
                                                            isAutoDisconnect = true
                                                            BluetoothUtils.instance.bleConnectMacDevice(
                                                                mac
                                                            )
                                                        }
                                                    }
                                                } else if (!connectState) {
                                                    // A timeout with no match releases the scan guard
                                                    // and closes the wait dialog, because no
                                                    // connectState event will arrive to do it.
                                                    scan = false
                                                    waitDialog.dismiss()
                                                    toast(getString(R.string.device_not_found))
                                                }
                                            } else {
                                                LogUtil.d("界面不存在")
                                            }
                                        }
                                    } else {
                                        // The guard set above is released here because no scan is
                                        // started on this path.
                                        scan = false
                                        CommonDialog.Builder(this)
                                            .setTitle(R.string.warning_tips)
                                            .setConfirm(R.string.ok)
                                            .setMessage(
                                                String.format(
                                                    getString(R.string.message_switch_device),
                                                    bean
                                                )
                                            )
                                            .create()
                                            .show()
                                    }
                                } else {
                                    toast(getString(R.string.do_not_repeat_scan))
                                }
                            } else {
                                // Reached when the button still reads "connect" but a device is
                                // already connected, for example before onResume has synced the
                                // button.
                                toast(getString(R.string.do_not_reconnect))
                            }
                        }
                    } else if (buttonText == getString(R.string.disconnect)) {
                        // Marks this disconnect as requested by the user so the disconnected
                        // handler does not show the connect-failed toast.
                        isAutoDisconnect = false
                        BleManager.getInstance().disconnectAllDevice()
                    }
                }
            }
        }

    /**
     * Uses the same DENIED and EXPLAINED split as the connect launcher, with location-only
     * messages. Full grant opens WifiConfigActivity.
     */
    private val toWifiConfigPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val refuses = results.filter { !it.value }.keys.toList()
            if (refuses.isNotEmpty()) {
                val deniedPermissions =
                    refuses.groupBy {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                            shouldShowRequestPermissionRationale(it)
                        ) "DENIED" else "EXPLAINED"
                    }
                if (deniedPermissions["DENIED"] != null) {
                    toast(R.string.location_permission)
                }
                if (deniedPermissions["EXPLAINED"]?.isNotEmpty() == true) {
                    CommonDialog.Builder(this)
                        .setConfirm(R.string.yes)
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.location_permission)
                        .setListener {
                            startActivity(getAppDetailSettingIntent(this))
                        }
                        .create()
                        .show()
                }
            } else {
                val intent = Intent(this, WifiConfigActivity::class.java)
                startActivity(intent)
            }
        }

    /**
     * Only attached in dialog style. For example, a press at y=100 released at y=140 moves 40
     * downward, which is more than 25, so the screen closes with the bottom-out animation. A
     * release at 120 (20 down) or any upward move does nothing.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                posY = event.y
                curPosY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                curPosY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if ((curPosY - posY) > 0 && (abs(curPosY - posY) > 25)) {
                    finish()
                    overridePendingTransition(0, com.brilevik.base.R.anim.window_bottom_out)
                }
            }
        }
        // Returning true consumes every touch on deviceConfigView so that the move and up events
        // keep coming to this listener.
        return true
    }

    /**
     * Intent extra keys that initView reads. Both default to false when absent.
     */
    companion object {
        const val IS_Dialog_Style = "IS_Dialog_Style"
        const val IS_ONLY_CONFIG = "IS_ONLY_CONFIG"
    }

}
