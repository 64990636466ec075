/*
 * Shows a device's Wi-Fi state and sends it new network credentials over Bluetooth. The state
 * comes from the device's info flow when a Bluetooth device is connected, or from the server
 * otherwise. Phone Wi-Fi scan results are sorted and filtered on an IO coroutine and applied to
 * the adapter on the main thread. Tapping a row or the add button opens an input dialog, and its
 * credentials are written with setWifi. An accepted write starts startConfig, which polls the
 * device once a second while the info collector watches isConfig to end the run on a final status;
 * the shared wait dialog stays up until one path dismisses it.
 */
package com.velrelix.epcube.ui.activity.config

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.NetWifiBean
import com.velrelix.epcube.databinding.ActivityWifiConfigBinding
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.adapter.WifiAdapter
import com.velrelix.epcube.ui.adapter.WifiBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.InputDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.userBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 配网页
 */
class WifiConfigActivity : BaseActivity<ActivityWifiConfigBinding>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        //设备信息
        const val DEVICE_BEAN = "DEVICE_BEAN"
    }

    //是否配网
    private var isConfig = false

    //10秒循环
    private var wifiConfigJob: Job? = null

    /**
     * Holds the coroutine for the latest scan result; each new result cancels it, so an older pass
     * can't keep adding rows after a newer one has started.
     */
    private var wifiListenerJob: Job? = null

    /**
     * Shown instead of the input dialog whenever no Bluetooth device is connected; confirming
     * opens DeviceConfigActivity with the two extras below and a bottom slide-in animation.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener { _ ->
                startActivity(Intent(this, DeviceConfigActivity::class.java).apply {
                    putExtra("IS_ONLY_CONFIG", true)
                    putExtra("IS_Dialog_Style", true)
                })
                overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out)
            }
            .create()
    }

    private val mAdapter by lazy { WifiAdapter() }

    /**
     * Runs on return from the system Wi-Fi panel used on Android 10 and later. The switch was
     * already flipped before the panel opened, so the real Wi-Fi state is read back and written to
     * the switch without re-entering onCheckedChanged, and the list and scan listener follow it.
     */
    private  val toWifiPage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val wifiEnabled = NetworkUtils.getWifiEnabled()
            changedWithNoResponse(wifiEnabled)
            mBindingView.rvList.visibility = if (wifiEnabled) View.VISIBLE else View.GONE
            if (wifiEnabled) {
                NetworkUtils.addOnWifiChangedConsumer(wifiListener)
            } else {
                NetworkUtils.removeOnWifiChangedConsumer(wifiListener)
            }
        }

    // 扫描结果按信号强度排序，只保留2.4G的Wifi
    private var wifiListener = Utils.Consumer<NetworkUtils.WifiScanResults> {
        // The sort below works in place on this list; with zero or one result there is nothing to
        // sort.
        val mutableList = it.allResults
        wifiListenerJob?.cancel()
        wifiListenerJob = lifecycleScope.launch(Dispatchers.IO) {
            mutableList.let { list ->
                if (list.size > 1) {
                    // Comparing o2 to o1 gives descending signal level, so stronger networks come
                    // first; for example levels -70, -40, -55 become -40, -55, -70.
                    list.sortWith { o1, o2 -> o2.level.compareTo(o1.level) }
                }
                // map is used only for its side effect on each result; the list it returns is
                // discarded.
                list.map { result ->
                    if (result.frequency in 2400..2500 && result.SSID.isNotEmpty()) {
                        val wifiBean = WifiBean(result.SSID, result.BSSID)
                        // The adapter is read and changed on the main thread only, where turning
                        // Wi-Fi off clears it. Only the row creation runs on IO.
                        withContext(Dispatchers.Main) {
                            // Rows are keyed by SSID, so access points sharing a name share one
                            // row; each later match overwrites that row with its BSSID, and
                            // because the list is sorted strongest first, the row ends up with the
                            // weakest match's BSSID.
                            val index = mAdapter.data.indexOfFirst {
                                it.wifiName == result.SSID
                            }
                            if (index == -1) {
                                mAdapter.addData(wifiBean)
                            } else {
                                mAdapter.setData(index, wifiBean)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Kept separately so the message can be changed while the dialog is showing, as the info
     * collector does with intermediate Wi-Fi statuses.
     */
    private val waitDialogBuilder by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading)
    }

    private val waitDialog: BaseDialog by lazy {
        // Resetting the message on dismiss means the next show starts with the loading text
        // instead of the last status the device reported.
        waitDialogBuilder.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                waitDialogBuilder.setMessage(R.string.loading)
            }
        }).create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.wifi_config_title)

        // The wait dialog is shown here only on the server path; with a connected device this just
        // sends getType.
        initNetworkInfo()

        // The switch starts from the phone's real Wi-Fi state, and scan results are listened for
        // only while it is on; the change listener is registered afterwards, so this assignment
        // doesn't trigger it.
        mBindingView.swWifi.isChecked = NetworkUtils.getWifiEnabled()
        if (mBindingView.swWifi.isChecked) {
            NetworkUtils.addOnWifiChangedConsumer(wifiListener)
        }
        mBindingView.swWifi.setOnCheckedChangeListener(this)
        setOnClickListener(
            this,
            R.id.iv_left, R.id.btn_disconnect, R.id.tv_add
        )
        initAdapter()

        //订阅蓝牙连接状态
        lifecycleScope.launch {
            // On state 1 the device state is read again one second after the success toast. This
            // collector runs in any lifecycle state, unlike the one in initAdapter, which also
            // reacts to state 1 but only while resumed.
            BluetoothUtils.connectState.collect {
                when (it) {
                    1 -> {
                        toast(R.string.request_success)
                        delay(1000)
                        //获取网络状态
                        initNetworkInfo()
                    }

                    2 -> {
                        // Toast and dismissal happen only in the foreground; the collector in
                        // initAdapter reacts to state 2 the same way.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取网络状态
     */
    private fun initNetworkInfo() {
        // With a connected device the answer arrives later through infoFlow; without one the
        // server is asked instead.
        if (BluetoothUtils.connectDevice != null) {
            BluetoothUtils.instance.bleWrite(BleCommand.getType)
        } else {
            getWifiInfo()
        }
    }

    /**
     * 获取设备网络状态
     */
    private fun getWifiInfo() {
        waitDialog.show()
        // A thrown request skips the rest of the coroutine, so the handler must dismiss the wait
        // dialog itself.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val (_, message) = call(throwable)
            toast(message)
            waitDialog.dismiss()
        }
        lifecycleScope.launch(exceptionHandler) {
            // Uses the default device id from the stored user, or an empty string when there is no
            // user.
            val epWifiBean = Api.api().netWorkInfo(userBean?.defDevId ?: "")
            if (epWifiBean.isSuccess()) {
                mBindingView.tvSn.text =
                    (epWifiBean.data as NetWifiBean?)?.wifiName ?: "\u4e00\u4e00"
                // Only wifiStatus 4 is shown as connected; any other value, including a null body,
                // is shown as disconnected.
                if ((epWifiBean.data as NetWifiBean?)?.wifiStatus == 4) {
                    upDeviceState(true, getString(R.string.connected))
                } else {
                    upDeviceState(false, getString(R.string.disconnected))
                }
            } else {
                toast(
                    epWifiBean.message ?: BaseApplication.context
                        .getString(R.string.network_error)
                )
                // tvSn gets the placeholder before upDeviceState runs, so the state line shows the
                // placeholder too.
                mBindingView.tvSn.text = "\u4e00\u4e00"
                upDeviceState(false, getString(R.string.disconnected))
            }
            waitDialog.dismiss()
        }
    }

    private fun initAdapter() {
        // With no item animator, rows replaced in place by scan results redraw without animation.
        mBindingView.rvList.itemAnimator = null
        mBindingView.rvList.adapter = mAdapter
        // On state 1, and only while resumed, the device info is requested one second later.
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect {
                when (it) {
                    1 -> {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            delay(1000)
                            //获取数据
                            BluetoothUtils.instance.bleWrite(BleCommand.getType)
                        }
                    }

                    2 -> {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                    }
                }
            }
        }
        //订阅设备返回的信息
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends both collectors whenever the activity leaves the resumed
            // state.
            launch {
                BluetoothUtils.wifiResultFlow.collect {
                    // Only code "0" starts polling; any other code ends the wait with an error
                    // toast.
                    if (it.code == "0") {
                        startConfig()
                    } else {
                        toast(R.string.request_error)
                        waitDialog.dismiss()
                    }
                }
            }

            launch {
                BluetoothUtils.infoFlow.collect {
                    // The status line is refreshed on every report, whether or not a configuration
                    // run is active.
                    mBindingView.tvSn.text =
                        if (it.SSID.isNullOrEmpty()) "\u4e00\u4e00" else it.SSID
                    upDeviceState(
                        it.wifi == "connected",
                        getString(if (it.wifi == "connected") R.string.connected else R.string.disconnected)
                    )

                    // Outside a run, reports only update the display. During one, "connected",
                    // "ap_not_found" and "auth_failed" end it: isConfig is cleared and the polling
                    // job cancelled, so startConfig's timeout never fires. Any other status is
                    // shown in the wait dialog and polling continues.
                    if (isConfig) {
                        when (it.wifi) {
                            "connected" -> {
                                toast(R.string.request_success)
                                waitDialog.dismiss()
                                isConfig = false
                                wifiConfigJob?.cancel()
                            }

                            "ap_not_found" -> {
                                toast(R.string.text_not_found_wiFi)
                                waitDialog.dismiss()
                                isConfig = false
                                wifiConfigJob?.cancel()
                            }

                            "auth_failed" -> {
                                toast(R.string.text_wrong_password)
                                waitDialog.dismiss()
                                isConfig = false
                                wifiConfigJob?.cancel()
                            }

                            else -> {
                                // Changes the builder's message; the dismiss listener restores the
                                // loading text afterwards.
                                waitDialogBuilder.setMessage(it.wifi)
                            }
                        }
                    }

                }
            }
        }
        // Tapping a scanned network needs a connected device; otherwise the connect prompt is
        // shown and no input dialog opens.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (BluetoothUtils.connectDevice == null) {
                bleDialog.show()
                return@setOnItemClickListener
            }
            // A position past the end of the data yields the name "-1" instead of throwing.
            val wifiName = mAdapter.data.getOrNull(position)?.wifiName ?: "-1"
            InputDialog.Builder(this)
                .setWIFIName(wifiName)
                .setTitle(wifiName)
                .isExist(true)
                .setListener { _, wifiName, password ->
                    BluetoothUtils.instance
                        .bleWrite(BleCommand.setWifi(wifiName, password))
                    // The dialog stays up until wifiResultFlow reports a failure or the run
                    // started by startConfig ends.
                    waitDialog.show()
                }
                .create().show()
        }
    }

    /**
     * 开始配网
     */
    private fun startConfig() {

        // isConfig is set inside the coroutine, so reports handled before it starts are treated as
        // display-only.
        wifiConfigJob = lifecycleScope.launch {
            isConfig = true
            // 循环10次，每次请求一次设备状态，请求10次没有返回结果，认为是超时
            for (i in 0..9) {
                // Ten requests one second apart give the device about ten seconds to reach a final
                // status; only cancellation from the info collector stops the loop early.
                BluetoothUtils.instance.bleWrite(BleCommand.getType)
                delay(1000)
            }
            // Reached with isConfig still set only when no final status arrived during the loop.
            if (isConfig) {
                toast(getString(R.string.connect_timeout))
                isConfig = false
                waitDialog.dismiss()
            }
        }

    }

    private fun upDeviceState(
        isConnect: Boolean = false, string: String = "",
    ) {
        // While the SSID shows the placeholder, the state shows it too, so tvSn must be set before
        // this is called.
        val s =
            if ("\u4e00\u4e00" == mBindingView.tvSn.text.toString()) "\u4e00\u4e00" else string
        val text = String.format(getString(R.string.wifi_connect_state), s)
        // The span covers the inserted value; if the formatted text were "State: ok" with s =
        // "ok", index is 7 and the range passed is 7..9.
        val index = text.indexOf(s);
        mBindingView.tvState.text = text.toColorSpan(
            index..(s.length + index),
            ContextCompat.getColor(
                this,
                if (isConnect) R.color.color_8cdfa5 else R.color.color_999999
            )
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.iv_end_icon -> {
                InputDialog.Builder(this)
                    .setListener { dialog, wifiName, password ->
                        LogUtil.d("wifi->$wifiName")
                    }
                    .create().show()
            }
            // Adding a network by hand also needs a connected device, and the same setWifi write
            // and wait follow as for a tapped row.
            R.id.tv_add -> {
                if (BluetoothUtils.connectDevice == null) {
                    bleDialog.show()
                    return
                }
                InputDialog.Builder(this)
                    .isExist(false)
                    .setListener { _, wifiName, password ->
                        LogUtil.d("wifiName:$wifiName")
                        //开始写配网
                        BluetoothUtils.instance
                            .bleWrite(BleCommand.setWifi(wifiName, password))
                        waitDialog.show()
                    }
                    .create().show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the scan consumer that initView, onCheckedChanged or the settings-panel result
        // may have registered.
        NetworkUtils.removeOnWifiChangedConsumer(wifiListener)
        // The scan is stopped only when no device is connected.
        if (BluetoothUtils.connectDevice == null) {
            BluetoothUtils.instance.stopScan()
        }
    }

    // 用来更改开关的状态，避免触发点击方法
    private fun changedWithNoResponse(isOpen: Boolean) {
        // Detaching the listener while setting isChecked keeps this from calling onCheckedChanged,
        // which would open the settings panel again.
        mBindingView.swWifi.setOnCheckedChangeListener(null)
        mBindingView.swWifi.isChecked = isOpen
        mBindingView.swWifi.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // From Android 10 apps can't toggle Wi-Fi directly, so the system panel opens and
        // toWifiPage corrects the switch afterwards; isChecked is not used on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            toWifiPage.launch(Intent(Settings.Panel.ACTION_WIFI))
        } else {
            lifecycleScope.launch {
                NetworkUtils.setWifiEnabled(isChecked)
                mBindingView.rvList.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    NetworkUtils.addOnWifiChangedConsumer(wifiListener)
                } else {
                    NetworkUtils.removeOnWifiChangedConsumer(wifiListener)
                    delay(100)
                    // Turning Wi-Fi off also clears the listed networks, since no further scan
                    // results will arrive to replace them, and stops the scan still being listed.
                    wifiListenerJob?.cancel()
                    // Clearing the backing list directly needs notifyDataSetChanged so the
                    // RecyclerView drops the old rows.
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
