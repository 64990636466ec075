/*
 * Reads and writes a device's grid HES settings over Bluetooth: emergency-stop mode, system time,
 * hybrid battery quantity and per-battery voltages. Edits go into the view model's saveData, and
 * the submit button sends it with setData. Device replies from BluetoothUtils.readFlow are passed
 * to the view model's eventData, and the view model's pvFlow refills the form. One WaitDialog
 * covers running requests, and closing it also ends pull-to-refresh. Refresh and submit first
 * check BluetoothUtils.connectDevice and show bleDialog when no device is connected.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getDp
import com.brilevik.base.ext.toDateMills
import com.brilevik.base.ext.toDateString
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityHesConfigBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.HESConfigViewModel
import com.velrelix.epcube.ui.adapter.PvAdapter
import com.velrelix.epcube.ui.adapter.PvBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.NtpDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.abs

class HESConfigActivity :
    BaseActivity<ActivityHesConfigBinding>() {

    /**
     * Holds saveData, the value that setData writes. Each edit patches it with copy, so the other
     * fields keep their values.
     */
    private val mViewModel: HESConfigViewModel by viewModels()

    private val mAdapter: PvAdapter by lazy {
        PvAdapter()
    }

    /**
     * Created once on first use and never reset, so every later fallback reads the time from that
     * first access, not the current time.
     */
    private val calendar by lazy {
        Calendar.getInstance()
    }

    /**
     * Shared by the viewEvent observer, the NTP result, disconnects and the refresh listener
     * below, so any of them can close it.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading).create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        mBindingView.include.tvCenter.text = getString(R.string.debug_grid_hes_config)
        mBindingView.tvTitle.text = getString(R.string.qty_of_hes_battery)
        mBindingView.rvList.adapter = mAdapter
        // Placeholder voltage rows until pvFlow emits: two rows for EU, four otherwise. The EU
        // count matches the two-value cap applied when device data arrives.
        val list = if (BaseApplication.isEU()) {
            listOf(
                PvBean("", 0),
                PvBean("", 0),
            )
        } else {
            listOf(
                PvBean("", 0),
                PvBean("", 0),
                PvBean("", 0),
                PvBean("", 0),
            )
        }
        mAdapter.setList(list)
        initObserver()
        initListener()
        // Holds the first read until the activity is resumed.
        lifecycleScope.launchWhenResumed {
            mViewModel.getData()
        }
        // The voltage list is shown only for NA, but submit still sends the adapter's rows, so the
        // hidden placeholders are written in other regions.
        mBindingView.rvList.isVisible = BaseApplication.isNA()
        // For JP the header icon asks the device to check NTP. The reply arrives on mSetNTPFlow
        // below.
        if (BaseApplication.isJP()) {
            mBindingView.include.ivEndIcon.setImageResource(R.drawable.icon_check_time)
            mBindingView.include.ivEndIcon.setOnClickListener {
                mViewModel.checkNTP()
            }
        }
        // Disabled, so the quantity shown normally comes from the device read, not from the popup.
        mBindingView.tvRess.isEnabled = false
        // Without a device the spinner stops at once. With a device it stops when waitDialog is
        // dismissed, through the listener added below.
        mBindingView.srlRefresh.setOnRefreshListener {
            if (BluetoothUtils.connectDevice == null) {
                mBindingView.srlRefresh.finishRefresh()
                bleDialog.show()
                return@setOnRefreshListener
            }
            mViewModel.getData()
        }
        waitDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog) {
                mBindingView.srlRefresh.finishRefresh()
            }
        })
    }

    private fun initListener() {
        // Choosing a mode only patches saveData.eStop and the label. Nothing is sent until submit.
        mBindingView.tvEStop.setOnClickListener {
            ModeSelectPopup.Builder(this)
                .setList(mViewModel.mEStop)
                .setListener { window, index, data ->
                    mViewModel.saveData = mViewModel.saveData.copy(eStop = data.value)
                    mBindingView.tvEStop.text = getString(data.stringInt)
                }
                .create()
                .showAsDropDown(mBindingView.tvEStop, 0, 0, Gravity.END)
        }
        mBindingView.tvSelectTime.setOnClickListener {
            val picker = DatimePicker(this)
            picker.cancelView.setTextColor(ContextCompat.getColor(this, R.color.white))
            picker.okView.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))
            picker.cancelView.setText(R.string.cancel)
            picker.okView.setText(R.string.ok)
            picker.setBackgroundColor(ContextCompat.getColor(this, R.color.color_272727))
            // The picked time goes straight to the view model's setTime, not into saveData.
            // tvSelectTime changes only when pvFlow emits again.
            picker.setOnDatimePickedListener { year, month, day, hour, minute, second ->
                mViewModel.setTime(year, month, day, hour, minute, second)
            }
            picker.topLineView.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_4a4a4a
                )
            )
            picker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
            picker.wheelLayout.yearWheelView.setCurtainCorner(4)
            picker.wheelLayout.yearWheelView.setCurtainRadius(2.getDp())
            picker.wheelLayout.secondWheelView.setCurtainCorner(5)
            picker.wheelLayout.secondWheelView.setCurtainRadius(2.getDp())
            picker.wheelLayout.apply {
                setDateMode(0)
                setTimeMode(1)
                setRange(
                    DatimeEntity.yearOnFuture(-10),
                    DatimeEntity.yearOnFuture(10)
                )
                // The wheel opens at the time held by the lazily created calendar.
                setDefaultValue(DatimeEntity().apply {
                    setTime(TimeEntity().apply {
                        hour = calendar.get(Calendar.HOUR_OF_DAY)
                        minute = calendar.get(Calendar.MINUTE)
                        second = calendar.get(Calendar.SECOND)
                    })
                    setDate(DateEntity().apply {
                        year = calendar.get(Calendar.YEAR)
                        // Calendar.MONTH counts from 0, so 1 is added for the picker's 1–12
                        // months. For example, index 2 becomes month 3.
                        month = calendar.get(Calendar.MONTH) + 1
                        day = calendar.get(Calendar.DAY_OF_MONTH)
                    })
                })
                setCurvedEnabled(true)
                setCurvedMaxAngle(45)
                setItemSpace(70)
                setSelectedTextBold(false)
                setSelectedTextColor(ContextCompat.getColor(this@HESConfigActivity, R.color.white))
                setCurtainColor(ContextCompat.getColor(this@HESConfigActivity, R.color.color_3e3e40))
                setCurtainEnabled(true)
            }
            picker.show()
        }
        // Only the label text changes here. Submit parses that text into qtyHybridBattery.
        mBindingView.tvRess.setOnClickListener {
            ModeSelectPopup.Builder(this)
                .setList(mViewModel.ressNumberList())
                .setListener { window, index, data ->
                    mBindingView.tvRess.text = getString(data.stringInt)
                }
                .create()
                .showAsDropDown(mBindingView.tvRess, 0, 0, Gravity.END)
        }
        mBindingView.btnSubmit.setOnClickListener {
            if (BluetoothUtils.connectDevice == null) {
                bleDialog.show()
                return@setOnClickListener
            }
            // For JP, a time too far from the phone clock shows NtpDialog and stops the submit.
            if (outJPRangeTime()) return@setOnClickListener
            val voltageData = mAdapter.data
            // Any row marked isEmpty blocks the whole submit.
            if (voltageData.find { it.isEmpty == true } != null) {
                toast(getString(R.string.enter_correct_value))
                return@setOnClickListener
            }
            // Text that is not a number falls back to 1. For example, "3" gives 3 and an empty
            // label gives 1.
            mViewModel.saveData = mViewModel.saveData.copy(
                qtyHybridBattery = mBindingView.tvRess.text.toString().toIntOrNull() ?: 1,
                hybridVoltage = voltageData.map { it.pvValue }
            )
            mViewModel.setData()
        }
    }

    private fun initObserver() {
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
        // This collector lives for the whole lifecycleScope, not just while resumed. State 1
        // reloads the data. State 2 toasts only when resumed and always closes the wait dialog.
        // Other values are ignored.
        lifecycleScope.launch {
            BluetoothUtils.connectState.collect {
                when (it) {
                    1 -> {
                        toast(R.string.request_success)
                        mViewModel.getData()
                    }

                    2 -> {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                        }
                        waitDialog.dismiss()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // The three collectors run only while resumed. They are cancelled on pause and started
            // again on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.instance.mSetNTPFlow.collect { data ->
                        LogUtil.d("mSetNTPFlow--data:$data")
                        waitDialog.dismiss()
                        // Code "0" means success and "-1" maps to ble_set_data_message. Any other
                        // code, including null, shows the generic error.
                        val result = if (data.code == "0") {
                            R.string.request_success
                        } else if (data.code == "-1") {
                            R.string.ble_set_data_message
                        } else {
                            R.string.request_error
                        }
                        toast(result)
                    }
                }
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(it)
                    }
                }
                launch {
                    mViewModel.pvFlow.collect {
                        val list = mutableListOf<PvBean>()
                        val systemTime = it.systemTime
                        // Parts are indexed year, month, day, hour, minute, second. An empty list
                        // gives -1 here, so every part comes from the calendar. A two-element list
                        // supplies only year and month.
                        val lastIndex = systemTime.lastIndex
                        // Missing time parts fall back to the current local time
                        mBindingView.tvSelectTime.text = "${if (lastIndex >= 0) systemTime[0] else calendar.get(Calendar.YEAR)}-" +
                                "${(if (1 <= lastIndex) systemTime[1] else calendar.get(Calendar.MONTH) + 1).toDoubleString()}-" +
                                "${(if (2 <= lastIndex) systemTime[2] else calendar.get(Calendar.DAY_OF_MONTH)).toDoubleString()} " +
                                "${(if (3 <= lastIndex) systemTime[3] else calendar.get(Calendar.HOUR_OF_DAY)).toDoubleString()}:" +
                                "${(if (4 <= lastIndex) systemTime[4] else calendar.get(Calendar.MINUTE)).toDoubleString()}:" +
                                "${(if (5 <= lastIndex) systemTime[5] else calendar.get(Calendar.SECOND)).toDoubleString()}"
                        // If no mode matches the device value, the label keeps its previous text.
                        val data = mViewModel.mEStop.find { bean -> bean.value == it.eStop }
                        if (data != null) {
                            mBindingView.tvEStop.text = getString(data.stringInt)
                        }
                        // The device list fully replaces the adapter rows. For EU only the first
                        // two values are kept, so four voltages become two rows.
                        it.hybridVoltage.forEachIndexed { index, i ->
                            if (BaseApplication.isEU() && index >= 2) return@forEachIndexed
                            list.add(PvBean("", i))
                        }
                        mBindingView.tvRess.text = it.qtyHybridBattery.toString()
                        mAdapter.setList(list)
                    }
                }
            }
        }
    }

    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(
            R.id.et_pv,
            R.id.et_ev_brand,
            R.id.et_ev_model,
        )
    }

    // Warns when the configured time differs from the phone clock by more than ten minutes
    private fun outJPRangeTime(): Boolean {
        // Runs only for JP with a non-empty time label. It parses the displayed text, not
        // saveData, so it checks the time last read from the device.
        if (BaseApplication.isJP() && mBindingView.tvSelectTime.text.toString().isNotEmpty()) {
            val banTime = mBindingView.tvSelectTime.text.toString()
            val curTime = System.currentTimeMillis()
            // The limit is 600000 ms. A gap of 11 minutes (660000 ms) warns, and exactly 10
            // minutes passes.
            if (abs(curTime - banTime.toDateMills()) > 10 * 60 * 1000) {
                NtpDialog.Builder(this)
                    .setTitle(getString(R.string.warning_tips))
                    .setConfirm(R.string.ok)
                    .setCurTime(System.currentTimeMillis().toDateString())
                    .setConfigTime(banTime)
                    .setListener {}
                    .create().show()
                // true tells the submit handler to stop; false lets it go on.
                return true
            }
        }
        return false
    }

    override fun keyboardEnable() = true

    /**
     * Created once on first use and reused by refresh, submit and the ShowBleDialog event. Confirm
     * opens DeviceConfigActivity in config-only, dialog-style mode, sliding in from the bottom.
     */
    private val bleDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                startActivity(Intent(this, DeviceConfigActivity::class.java).apply {
                    putExtra("IS_ONLY_CONFIG", true)
                    putExtra("IS_Dialog_Style", true)
                })
                overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out)
            }.create()
    }
}
