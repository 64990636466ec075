/*
 * Debug screen that writes grid-company settings to the connected BLE device as a chain of
 * commands, where each step starts from the reply to the step before it. Submit checks the form
 * and passes caFileKey to the view model. The value that comes back on resultCAFlow triggers the
 * switch, limit/time and CA writes. A successful CA reply sends the time-sync URLs, a successful
 * URL reply sends the company id, and a successful id reply starts polling the power-station
 * status until it reports "0" or "1". The values captured at submit, the outTime flag and the
 * single poll job are shared across these collectors.
 */
package com.velrelix.epcube.ui.activity.debug

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.DoubleClickHelper
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.data.netbean.PowerCompanyBean
import com.velrelix.epcube.databinding.ActivityPowerCompanyBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.PowerCompanyViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.InputLockDialog
import com.velrelix.epcube.ui.dialog.PowerCompanyDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.CompanySelectPopup
import com.velrelix.epcube.utils.ble.BleCommand
import com.velrelix.epcube.utils.ble.BluetoothUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PowerCompanyActivity : BaseActivity<ActivityPowerCompanyBinding>(),
    View.OnClickListener {
    private val mViewModel: PowerCompanyViewModel by viewModels()
    /**
     * Replaced on every resultFlow emission. Tapping the company name does nothing while this list
     * is empty.
     */
    private var mCompanyList = listOf<PowerCompanyBean>()
    /**
     * serverUrl, timeUrl and powerCompanyId are captured only when submit passes its checks, and
     * the later reply collectors read them. The device therefore gets the values from submit time,
     * not the current text in the fields.
     */
    private var serverUrl = ""
    private var timeUrl = ""
    /**
     * Set only by selectView. While it is empty, submit stops at its first check.
     */
    private var caFileKey = ""
    private var powerCompanyId = ""
    /**
     * Compared with the code of each reply from the CA, time-sync and id writes.
     */
    private val successCode = "10"
    var powerStationDialog: PowerCompanyDialog? = null
    private var job: Job? = null
    /**
     * Set true by the dialog's onStopAnim and reset to false when an id write succeeds. While
     * true, power-station results are dropped, so a late poll reply cannot change a dialog that
     * has already stopped.
     */
    private var outTime = false

    override fun initView(bundle: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        mBindingView.include.tvCenter.text = getString(R.string.debug_power_company)
        powerStationDialog = PowerCompanyDialog(this)
        setOnClickListener(
            this,
            R.id.btn_submit,
            R.id.rl_upper_limit,
            R.id.lock_view
        )
        initSpinner()
        initObserver()
        // Loads data on resume even when no device is connected. The BLE dialog is shown, but
        // getData and getCompanyList are still called.
        lifecycleScope.launchWhenResumed {
            if (BluetoothUtils.connectDevice == null){
                bleDialog.show()
            }
            mViewModel.getData()
            mViewModel.getCompanyList()
        }
        // Without a device the refresh spinner stops at once. Otherwise it stops when waitDialog
        // is dismissed, through the listener added below.
        mBindingView.srlRefresh.setOnRefreshListener {
            if (BluetoothUtils.connectDevice == null){
                mBindingView.srlRefresh.finishRefresh()
                bleDialog.show()
            } else {
                mViewModel.getData()
                mViewModel.getCompanyList()
            }
        }
        waitDialog.addOnDismissListener(object :BaseDialog.OnDismissListener{
            override fun onDismiss(dialog: BaseDialog?) {
                mBindingView.srlRefresh.finishRefresh()
            }
        })
    }

    /**
     * Created on first use. Confirm opens DeviceConfigActivity with both extras set to true and a
     * bottom-in transition; cancel only closes the dialog.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                val intent = Intent(this, DeviceConfigActivity::class.java)
                intent.putExtra("IS_ONLY_CONFIG", true)
                intent.putExtra("IS_Dialog_Style", true)
                startActivity(intent)
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }.create()
    }
    private fun initObserver() {
        // Turns view-model events into wait-dialog, toast and BLE-dialog actions.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }
                ViewEvent.ShowBleDialog -> {
                    bleDialog.show()
                }
            }
        }
        // Each collector runs in its own child coroutine because collect suspends for as long as
        // the flow lives. All of them stop when lifecycleScope is cancelled.
        lifecycleScope.launch {
            launch {
                BluetoothUtils.connectState.collect { state ->
                    if (state == 1) {
                        toast(R.string.request_success)
                        mViewModel.getData()
                    } else if (state == 2) {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                        }
                        waitDialog.dismiss()
                        if (powerStationDialog != null && powerStationDialog!!.isShowing) {
                            powerStationDialog!!.downloadFailure()
                        }
                    }
                }
            }
            launch {
                mViewModel.resultFlow.collect { ge ->
                    LogUtil.d("resultFlow--ge:$ge")
                    mCompanyList = ge
                    // The first company is selected automatically. An empty list leaves the fields
                    // and caFileKey as they were.
                    ge.firstOrNull()?.let { selectView(it) }
                }
            }
            launch {
                mViewModel.resultCAFlow.collect { it ->
                    LogUtil.d("resultCAFlow--it:$it,caFileKey:$caFileKey")
                    val powerStation = mBindingView.tvPowerCompanyName.text.toString()
                    // The form is read again here because the result comes in after submit. Text
                    // that does not parse becomes -1 and is sent as it is.
                    val upperLimit = mBindingView.etUpperLimit.text.toString().trim()
                        .toIntOrNull() ?: -1
                    val changeTime = mBindingView.etChangeTime.text.toString().trim()
                        .toIntOrNull() ?: -1
                    // 0x02 means on, which matches resultGridFlow treating sw == 2 as checked.
                    val status = if (mBindingView.swStatus.isChecked) 0x02 else 0x00
                    BluetoothUtils.instance
                        .bleWrite(BleCommand.setGridCompanySW(listOf(status)))
                    // While the lock view is visible, only the change time is written. After
                    // unlocking, the upper limit is written as well. Minutes are sent as seconds,
                    // so 5 becomes 300.
                    if (mBindingView.lockView.visibility == View.VISIBLE){
                        BluetoothUtils.instance
                            .bleWrite(BleCommand.setGridCompanySetTime(listOf(changeTime * 60)))
                    } else {
                        BluetoothUtils.instance
                            .bleWrite(BleCommand.setGridCompanySetLimit(listOf(upperLimit,changeTime * 60)))
                    }
                    // SetCA is written last, and its reply on mSetCAFlow drives the next step.
                    BluetoothUtils.instance.bleWrite(BleCommand.SetCA(powerStation, it))
                }
            }
            launch {
                BluetoothUtils.instance.mSetCAFlow.collect {
                    // A successful CA reply moves on to the time-sync write, using the URLs
                    // captured at submit.
                    if (it.code == successCode) {
                        BluetoothUtils.instance
                            .bleWrite(BleCommand.setTimeSyn(serverUrl, timeUrl))
                    } else {
                        // A failed CA step marks the company field red and ends the wait.
                        mBindingView.linePowerStation.setBackgroundColor(
                            ContextCompat.getColor(
                                this@PowerCompanyActivity,
                                R.color.color_ae0000
                            )
                        )
                        toast(R.string.debug_set_ca_error)
                        waitDialog.dismiss()
                    }
                }
            }
            launch {
                BluetoothUtils.instance.mSetTimeFlow.collect {
                    if (it.code == successCode) {
                        // A successful URL reply moves on to the company-id write, the last write
                        // in the chain.
                        BluetoothUtils.instance.bleWrite(BleCommand.setPowerCompanyId(powerCompanyId))
                    } else {
                        toast(R.string.debug_set_url_error)
                        // A failed URL step marks both URL fields red and fails the download
                        // dialog.
                        mBindingView.lineServerUrl.setBackgroundColor(
                            ContextCompat.getColor(
                                this@PowerCompanyActivity,
                                R.color.color_ae0000
                            )
                        )
                        mBindingView.lineTimeUrl.setBackgroundColor(
                            ContextCompat.getColor(
                                this@PowerCompanyActivity,
                                R.color.color_ae0000
                            )
                        )
                        waitDialog.dismiss()
                        powerStationDialog?.downloadFailure()
                    }
                }
            }
            launch {
                BluetoothUtils.instance.mSetIDFlow.collect {
                    // The wait dialog closes on any id reply, success or not, because the download
                    // dialog takes over from here.
                    waitDialog.dismiss()
                    if (it.code == successCode) {
                        outTime = false
                        powerStationDialog?.showAnim()
                        powerStationDialog?.setListener(object :
                            PowerCompanyDialog.OnListener {
                            override fun onStopAnim() {
                                outTime = true
                            }
                        })
                        // The first status poll is sent 30 seconds after the id is accepted.
                        whileResultGet(30 * 1000L)
                    } else {
                        toast(R.string.debug_set_id_error)
                        mBindingView.linePowerId.setBackgroundColor(
                            ContextCompat.getColor(
                                this@PowerCompanyActivity,
                                R.color.color_ae0000
                            )
                        )
                        powerStationDialog?.downloadFailure()
                    }
                }
            }
            launch {
                BluetoothUtils.instance.mPowerStationFlow.collect { data ->
                    LogUtil.d("mPowerStationFlow--data$data")
                    if (outTime) {
                        return@collect
                    }
                    // "0" fails the download and "1" completes the progress animation. Any other
                    // value schedules another poll in 5 seconds, so polling continues until one of
                    // these arrives or outTime is set.
                    when (data.PowerStation.ST) {
                        "0" -> {
                            toast(R.string.request_error)
                            powerStationDialog?.downloadFailure()
                        }
                        "1" -> {
                            toast(R.string.request_success)
                            powerStationDialog?.progressAnimator(true)
                        }
                        else -> {
                            whileResultGet(5 * 1000L)
                        }
                    }
                }
            }
            launch {
                // Raw BLE reads are passed to the view model for handling.
                BluetoothUtils.readFlow.collect {
                    mViewModel.eventData(it)
                }
            }
            launch {
                mViewModel.resultGridFlow.collect { list ->
                    LogUtil.d("resultGridFlow--list:$list")
                    mBindingView.etUpperLimit.setText(list.upperLimit.toString())
                    // changeTime comes in seconds and is shown in minutes with integer division,
                    // so 300 is shown as 5 and 330 also as 5.
                    mBindingView.etChangeTime.setText((list.changeTime / 60).toString())
                    mBindingView.swStatus.isChecked = list.sw == 2
                }
            }
        }
        // Each liveData post from whileResultGet sends one getPowerStation request. The reply
        // arrives on mPowerStationFlow. The observer is lifecycle-bound, so ticks are held back
        // until the screen is at least started.
        liveData.observe(this) {
            LogUtil.d("liveData--getPowerStation")
            BluetoothUtils.instance.bleWrite(BleCommand.getPowerStation)
        }
    }


    private fun initSpinner() {
        mBindingView.tvPowerCompanyName.setOnClickListener {
            // The popup needs at least one company. Picking one fills the fields through
            // selectView.
            if (mCompanyList.isEmpty()) return@setOnClickListener
            CompanySelectPopup.Builder(this)
                .setList(mCompanyList.toMutableList())
                .setListener { _, _, data ->
                    selectView(data)
                }
                .create()
                .showAsDropDown(
                    mBindingView.tvPowerCompanyName,
                    0, 0, Gravity.END
                )
        }
    }

    /**
     * Null URL or key fields become empty strings. An empty caFileKey then blocks submit.
     */
    private fun selectView(data: PowerCompanyBean) {
        mBindingView.tvPowerCompanyName.text = data.companyName
        mBindingView.etServerUrl.setText(data.serverUrl ?: "")
        mBindingView.etTimeUrl.setText(data.timeSyncUrl ?: "")
        caFileKey = data.caFileKey ?: ""
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                // Repeated taps are ignored, so the command chain is not started twice.
                if (DoubleClickHelper.isOnDoubleClick()) return
                if (BluetoothUtils.connectDevice == null){
                    bleDialog.show()
                    return
                }
                serverUrl = mBindingView.etServerUrl.text.toString().trim()
                timeUrl = mBindingView.etTimeUrl.text.toString().trim()
                powerCompanyId = mBindingView.etPowerId.text.toString().trim()
                // Both ranges include their ends: the upper limit is 0 to 5600 and the change time
                // is 5 to 10 minutes. Unparsable input is -1 and fails both checks.
                val upperLimitRange = 0..5600
                val changeTimeRange = 5..10
                val upperLimit = mBindingView.etUpperLimit.text.toString().trim()
                    .toIntOrNull() ?: -1
                val changeTime = mBindingView.etChangeTime.text.toString().trim()
                    .toIntOrNull() ?: -1
                val errorColor = ContextCompat.getColor(this, R.color.color_ae0000)
                val defaultColor = ContextCompat.getColor(this, R.color.color_333333)
                // All underlines are reset first, so only the field that fails this time is shown
                // in red.
                mBindingView.linePowerStation.setBackgroundColor(defaultColor)
                mBindingView.lineServerUrl.setBackgroundColor(defaultColor)
                mBindingView.lineTimeUrl.setBackgroundColor(defaultColor)
                mBindingView.linePowerId.setBackgroundColor(defaultColor)
                mBindingView.lineUpperLimit.setBackgroundColor(defaultColor)
                mBindingView.lineChangeTime.setBackgroundColor(defaultColor)
                // The first failing check wins, so each tap reports at most one field. Only when
                // every check passes does the chain start.
                when {
                    caFileKey.isEmpty() -> {
                        toast(R.string.debug_server_key_empty)
                        mBindingView.linePowerStation.setBackgroundColor(errorColor)
                    }
                    serverUrl.isEmpty() -> {
                        toast(R.string.debug_server_url_empty)
                        mBindingView.lineServerUrl.setBackgroundColor(errorColor)
                    }
                    timeUrl.isEmpty() -> {
                        toast(R.string.debug_time_url_empty)
                        mBindingView.lineTimeUrl.setBackgroundColor(errorColor)
                    }
                    powerCompanyId.isEmpty() -> {
                        toast(R.string.debug_power_company_id_empty)
                        mBindingView.linePowerId.setBackgroundColor(errorColor)
                    }
                    upperLimit !in upperLimitRange ->{
                        toast(R.string.request_error)
                        mBindingView.lineUpperLimit.setBackgroundColor(errorColor)
                    }
                    changeTime !in changeTimeRange ->{
                        toast(R.string.request_error)
                        mBindingView.lineChangeTime.setBackgroundColor(errorColor)
                    }
                    else -> {
                        mViewModel.getOssDownloadLink(caFileKey)
                    }
                }
            }
            // Both views open the password prompt. It does nothing once the lock view is hidden.
            R.id.rl_upper_limit,R.id.lock_view -> {
                showLockDialog()
            }
        }
    }

    /**
     * Created on first use. It is shown and dismissed through view-model events and the reply
     * collectors.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Works only as a tick for the poll request, since the posted value is never read.
     */
    var liveData = MutableLiveData<Int>()

    /**
     * Cancels any pending timer so that only one poll is ever scheduled. postValue hands the tick
     * to the main thread after the delay.
     */
    private fun whileResultGet(delayTime: Long) {
        job?.cancel()
        job = lifecycleScope.launch {
            delay(delayTime)
            liveData.postValue(1)
        }
    }

    /**
     * While the download dialog is showing, the first back press (repeatCount 0) is consumed so
     * the screen stays open. Any other key event goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event?.repeatCount == 0
                && powerStationDialog?.isShowing == true
            ) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only acts while the lock view is visible. The entered text is compared with the "password"
     * string stored in MMKV.
     */
    private fun showLockDialog() {
        if (mBindingView.lockView.visibility == View.VISIBLE) {
            InputLockDialog.Builder(this@PowerCompanyActivity)
                .setListener { password ->
                    if (password == MMKVUtil.decodeString("password")) {
                        // Hiding the lock view also changes what the CA collector writes: from
                        // then on the upper limit is sent together with the change time.
                        mBindingView.lockView.visibility = View.GONE
                        mBindingView.tvUpperLimit.setDrawable(3, R.drawable.icon_lock_open)
                    } else {
                        toast(R.string.request_error)
                    }
                }
                .create()
                .show()
        }
    }

}
