/*
 * Lets an installer see a device's current Wi-Fi and send it a new network over BLE. The device's
 * network name and status come from a BLE getType request, answered through infoFlow, or from the
 * server API when no BLE device is connected. The phone's own 2.4 GHz scan results fill a list,
 * and picking a row or typing a name sends setWifi over BLE. An accepted reply on wifiResultFlow
 * starts a timed polling loop that ends on a final status or a timeout. The Next button is enabled
 * only while the device reports it is connected.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.FragmentWifiConfigBinding
import com.velrelix.epcube.helper.call
import com.velrelix.epcube.network.Api
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.adapter.WifiAdapter
import com.velrelix.epcube.ui.adapter.WifiBean
import com.velrelix.epcube.ui.dialog.InputDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.installStepBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstallWifiFragment(listener: OnInstallListener? = null) :
    BaseFragment<FragmentWifiConfigBinding>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    private val listener by lazy { listener ?: requireActivity() as OnInstallListener }

    /**
     * True only while startConfig's polling loop is waiting. The infoFlow collector reads it to
     * decide whether a status ends the setup. A final status or the timeout sets it back to false.
     */
    private var isConfig = false
    /**
     * The polling job, cancelled when a final status arrives so its timeout toast never fires.
     */
    private var wifiConfigJob: Job? = null

    private val mAdapter by lazy { WifiAdapter() }

    /**
     * Each new scan result cancels the previous merge job, so only the latest list is merged into
     * the adapter.
     */
    private var wifiListenerJob: Job? = null

    /**
     * On API 29+ the switch opens the system Wi-Fi panel instead of toggling Wi-Fi. On return, the
     * real Wi-Fi state drives the switch, the list visibility and the scan listener.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private val toWifiPage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val enabled = NetworkUtils.getWifiEnabled()
            changedWithNoResponse(enabled)
            mBindingView.rvList.visibility = if (enabled) View.VISIBLE else View.GONE
            if (enabled) {
                NetworkUtils.addOnWifiChangedConsumer(wifiListener)
            } else {
                NetworkUtils.removeOnWifiChangedConsumer(wifiListener)
            }
        }

    /**
     * Sorts results strongest first, so a level of -40 comes before -70. It keeps only frequencies
     * from 2400 to 2500 MHz and skips networks with an empty SSID. The sort changes the scan
     * result list in place.
     */
    private var wifiListener = Utils.Consumer<NetworkUtils.WifiScanResults> { wifiScanResults ->
        val allResults = wifiScanResults.allResults
        wifiListenerJob?.cancel()
        wifiListenerJob = lifecycleScope.launch(Dispatchers.IO) {
            if (allResults.size > 1) {
                allResults.sortByDescending { it.level }
            }
            allResults.forEach {
                // For example, 2437 MHz is kept and 5180 MHz is skipped.
                if (it.frequency !in 2400..2500) {
                    return@forEach
                }
                if (it.SSID.isEmpty()) return@forEach

                // Rows are keyed by SSID. The lookup and the update run together on Main, where
                // turning Wi-Fi off clears the list, so one SSID maps to one row and a later result
                // replaces it in place.
                val wifi = WifiBean(it.SSID, it.BSSID)
                withContext(Dispatchers.Main) {
                    val find = mAdapter.data.let { list -> list.indexOfFirst { find -> find.wifiName == it.SSID } }
                    if (find == -1) { //新增
                        mAdapter.addData(wifi)
                    } else { //覆盖，信息会改变
                        mAdapter.setData(find, wifi)
                    }
                }
            }
        }
    }

    /**
     * The builder is kept so the wait dialog's message can be changed while it is showing (see the
     * else branch in infoFlow).
     */
    private val waitDialogBuilder by lazy { WaitDialog.Builder(requireContext()).setMessage(R.string.loading) }
    /**
     * Resets the message on dismiss, so a status text shown during setup does not carry over to
     * the next show.
     */
    private val waitDialog by lazy { waitDialogBuilder.addOnDismissListener(BaseDialog.OnDismissListener {
        waitDialogBuilder.setMessage(R.string.loading)
    }).create() }

    override fun initView(savedInstanceState: Bundle?) {
        initObserver()

        initNetworkInfo()

        // The switch is set before its listener is attached, so the initial state does not trigger
        // onCheckedChanged and open the Wi-Fi panel.
        mBindingView.swWifi.isChecked = NetworkUtils.getWifiEnabled()
        mBindingView.rvList.visibility = if (mBindingView.swWifi.isChecked) View.VISIBLE else View.GONE
        if (mBindingView.swWifi.isChecked) NetworkUtils.addOnWifiChangedConsumer(wifiListener)
        mBindingView.swWifi.setOnCheckedChangeListener(this)

        setOnClickListener(this, mBindingView.btnNext, mBindingView.tvAdd)

        initAdapter()
    }

    /**
     * Reads the device's network info again, by the same BLE-or-API choice as initView.
     */
    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--wifi")
        initNetworkInfo()
    }

    @SuppressLint("MissingPermission")
    private fun initObserver() {
        lifecycleScope.launch {
            // State 1 asks the device for its info after a one-second delay. State 2 shows a
            // disconnect toast and closes the wait dialog, but only while resumed. Other values
            // are ignored.
            BluetoothUtils.connectState.collect {
                when (it) {
                    1 -> {
                        delay(1000)
                        BluetoothUtils.instance.bleWrite(BleCommand.getType)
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

        // Results are collected only while resumed and stop in the background: a paused collector
        // would hold the reply to every later status read, and the BLE queue behind it.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) {
            launch {
                BluetoothUtils.wifiResultFlow.collect {
                    // Code "0" means the device accepted the setWifi command, so polling starts.
                    // Any other code ends the attempt with an error toast.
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
                    // An empty SSID shows the placeholder "一一". tvSn must be set before
                    // upDeviceState, which checks for that placeholder.
                    mBindingView.tvSn.text = if (it.SSID.isNullOrEmpty()) "一一" else it.SSID
                    val isConnect = it.wifi == "connected"
                    upDeviceState(isConnect, getString(if (isConnect) R.string.connected else R.string.disconnected))

                    // Outside a setup attempt, a status only updates the label and the button.
                    if (isConfig) {
                        when (it.wifi) {
                            "connected" -> {
                                toast(R.string.request_success)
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
                            "ap_not_found" -> {
                                toast(R.string.text_not_found_wiFi)
                                waitDialog.dismiss()

                                isConfig = false
                                wifiConfigJob?.cancel()
                            }
                            else -> {
                                // Any other status string is shown as-is in the wait dialog while
                                // polling continues.
                                waitDialogBuilder.setMessage(it.wifi)
                            }
                        }
                    }
                }
            }
        } }
    }

    /**
     * With a BLE device connected, the answer arrives through infoFlow. Otherwise the server is
     * asked using installStepBean.deviceId.
     */
    private fun initNetworkInfo() {
        if (BluetoothUtils.connectDevice != null) {
            BluetoothUtils.instance.bleWrite(BleCommand.getType)
        } else {
            getWifiInfo()
        }
    }

    private fun getWifiInfo() {
        waitDialog.show()

        // A thrown API error skips the dismiss at the end of the coroutine. This handler turns the
        // error into a message with call(e) and closes the dialog itself.
        val mHandler = CoroutineExceptionHandler { _, e ->
            val (_, text) = call(e)
            toast(text)
            waitDialog.dismiss()
        }

        lifecycleScope.launch(mHandler) {
            val bean = Api.api().netWorkInfo(installStepBean.deviceId)
            if (bean.isSuccess) {
                mBindingView.tvSn.text = bean.data.wifiName ?: "一一"
                // Only wifiStatus 4 counts as connected, and every other value shows as
                // disconnected.
                if (bean.data.wifiStatus != 4) {
                    upDeviceState(false, getString(R.string.disconnected))
                } else {
                    upDeviceState(true, getString(R.string.connected))
                }
            } else {
                toast(bean.message ?: BaseApplication.context.getString(R.string.network_error))
                mBindingView.tvSn.text = "一一"
                upDeviceState(false, getString(R.string.disconnected))
            }
            waitDialog.dismiss()
        }
    }

    private fun initAdapter() {
        mBindingView.rvList.apply {
            // With no item animator, replacing a row in place on each scan does not animate.
            itemAnimator = null
            adapter = mAdapter
        }
        // Setting Wi-Fi needs a BLE connection, so without one the host is asked to show its BLE
        // dialog instead.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (BluetoothUtils.connectDevice == null) {
                listener.showBleDialog()
                return@setOnItemClickListener
            }
            // If the position has no row, "-1" is used as the name.
            val wifiName = mAdapter.data.getOrNull(position)?.wifiName ?: "-1"
            InputDialog.Builder(requireContext())
                .setWIFIName(wifiName)
                .setTitle(wifiName)
                .isExist(true)
                .setListener { _, name, password ->
                    BluetoothUtils.instance.bleWrite(BleCommand.setWifi(name, password))
                    waitDialog.show()
                }
                .create().show()
        }
    }

    /**
     * Sends getType ten times, one second apart, which gives about ten seconds. Each reply reaches
     * the infoFlow collector, which may clear isConfig and cancel this job. If the loop ends with
     * isConfig still true, the attempt times out.
     */
    private fun startConfig() {
        wifiConfigJob = lifecycleScope.launch {
            isConfig = true
            for (i in 0..9) {
                LogUtil.d("startConfig--")
                BluetoothUtils.instance.bleWrite(BleCommand.getType)
                delay(1000)
            }
            if (isConfig) {
                toast(getString(R.string.connect_timeout))
                isConfig = false
                waitDialog.dismiss()
            }
        }
    }

    private fun upDeviceState(isConnect: Boolean = false, string: String = "") {
        // While tvSn shows the placeholder, the state text is the placeholder too, whatever string
        // is passed.
        val text = if ("一一" == mBindingView.tvSn.text.toString()) "一一" else string
        val colorString = String.format(getString(R.string.wifi_connect_state), text)
        // The inserted text is colored starting at its first position in the formatted string. For
        // example, "connected" (9 characters) found at index 7 gives the range 7..16.
        val index = colorString.indexOf(text)
        val textColor = ContextCompat.getColor(requireContext(), if (isConnect) R.color.color_8cdfa5 else R.color.color_999999)

        mBindingView.tvState.text = colorString.toColorSpan(index..index + text.length, textColor)

        // Next is usable only when connected, which blocks moving on before the device is online.
        mBindingView.btnNext.apply {
            this.isEnabled = isConnect
            this.setBackgroundResource(if (isConnect) R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg)
            this.setTextColor(ContextCompat.getColor(requireContext(), if (isConnect) R.color.color_8cdfa5 else R.color.color_747474))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> listener.onInstallNext()
            // Manual entry (isExist false) covers networks missing from the scan list, and it
            // needs BLE just as a list tap does.
            R.id.tv_add -> {
                if (BluetoothUtils.connectDevice == null) {
                    listener.showBleDialog()
                    return
                }
                InputDialog.Builder(requireContext())
                    .isExist(false)
                    .setListener { dialog, wifiName, wifiPassword ->
                        LogUtil.d("wifiName:$wifiName")
                        BluetoothUtils.instance.bleWrite(BleCommand.setWifi(wifiName, wifiPassword))
                        waitDialog.show()
                    }
                    .create().show()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        NetworkUtils.removeOnWifiChangedConsumer(wifiListener)
        // The scan is stopped only when no device is connected, so an existing connection is left
        // alone.
        if (BluetoothUtils.connectDevice == null) BluetoothUtils.instance.stopScan()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun changedWithNoResponse(isOpen: Boolean) {
        // The listener is detached so setting the switch from code does not call onCheckedChanged
        // and open the panel again.
        mBindingView.swWifi.setOnCheckedChangeListener(null)
        mBindingView.swWifi.isChecked = isOpen
        mBindingView.swWifi.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            // The switch has already flipped at this point, and toWifiPage corrects it from the
            // real Wi-Fi state when the panel closes.
            toWifiPage.launch(Intent(Settings.Panel.ACTION_WIFI))
        }else{
            lifecycleScope.launch {
                NetworkUtils.setWifiEnabled(isChecked)
                mBindingView.rvList.visibility = if (isChecked) View.VISIBLE else View.GONE
                if (isChecked) {
                    NetworkUtils.addOnWifiChangedConsumer(wifiListener)
                } else {
                    NetworkUtils.removeOnWifiChangedConsumer(wifiListener)
                    // After the listener is removed, any merge job still running is cancelled
                    // before the list is cleared, so it cannot add rows back.
                    delay(100)
                    wifiListenerJob?.cancel()
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
