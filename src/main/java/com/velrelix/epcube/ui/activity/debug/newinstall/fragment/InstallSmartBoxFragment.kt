/*
 * This fragment edits a hybrid battery setup on a Bluetooth-connected device: E-stop mode, system
 * time, battery count and one voltage entry per module. It starts with four placeholder rows and
 * asks HESConfigViewModel for the current values. Device replies arrive on
 * BluetoothUtils.readFlow, are passed to mViewModel.eventData, and come back on pvFlow, which
 * refills the screen. Edits collect in mViewModel.saveData, and Next sends them with setData. A
 * successful ShowToast event then writes placeholder serial data into the stored install step and,
 * after one second, moves the listener on.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.dp
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.data.requestbean.SnBean
import com.velrelix.epcube.databinding.FragmentInstallSmartBoxConfigBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.NewPvAdapter
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.OnChangeListener
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.PvBean
import com.velrelix.epcube.ui.activity.debug.viewmodel.HESConfigViewModel
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.installKey
import com.velrelix.epcube.utils.ble.installStepBean
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor parameters are used only at construction: fromInstall is copied into the
 * arguments by init, and listener is captured by the lazy property below.
 */
class InstallSmartBoxFragment(
    listener: OnInstallListener? = null, fromInstall: Boolean? = true
) : BaseFragment<FragmentInstallSmartBoxConfigBinding>() {
    /**
     * fromInstall defaults to true, and a null is stored as null, so the check in initView treats
     * both like true.
     */
    init { arguments = bundleOf("fromInstall" to fromInstall) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    private val fromInstall get() = arguments?.get("fromInstall") as Boolean?

    private val mViewModel: HESConfigViewModel by viewModels()
    /**
     * Holds one PvBean per voltage entry. Each bean's isEmpty flag decides whether Next is enabled
     * and whether it submits.
     */
    private val mAdapter by lazy { NewPvAdapter() }

    /**
     * Created once on first access, so it keeps that moment's time. It gives the picker's default
     * value and fills any fields missing from the device's systemTime.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * Shared by view-model events, the NTP result collector and the disconnect branch, which all
     * dismiss the same instance.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only an explicit false switches the button to the submit text and hides the HES config
        // label. Null or true keep the install layout.
        if (fromInstall == false) {
            mBindingView.btnNext.text = getString(R.string.forget_submit)
            mBindingView.tvHesConfig.visibility = View.GONE
        }

        mBindingView.tvTitle.text =
            getString(R.string.battery_number_modules_qty, "")

        mBindingView.rvList.adapter = mAdapter
        // Four rows built with 0 show until pvFlow replaces the list with the device's
        // hybridVoltage entries, whose count can differ.
        mAdapter.setList(
            listOf(
                PvBean(0), PvBean(0), PvBean(0), PvBean(0)
            )
        )
        // Every text change in a row re-runs checkNextEnable, so the button follows the rows as
        // the user types.
        mAdapter.setListener(object : OnChangeListener {
            override fun setOnTextChangeListener() {
                checkNextEnable()
            }
        })
        initObserver()
        initListener()
        // getData waits until the fragment is resumed, the only state in which the readFlow and
        // pvFlow collectors that handle its reply are running.
        lifecycleScope.launchWhenResumed {
            mViewModel.getData()
        }

        // Initial button state, computed from the placeholder rows.
        checkNextEnable()
    }

    private fun initListener() {
        mBindingView.tvEStop.setOnClickListener {
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.mEStop)
                .setListener { _, _, item ->
                    mViewModel.saveData = mViewModel.saveData.copy(eStop = item.value)
                    mBindingView.tvEStop.text = getString(item.stringInt)
                }.create().apply {
                    showAsDropDown(mBindingView.tvEStop, 0, 0, Gravity.END)
                }
        }
        // The picked time goes straight to mViewModel.setTime. tvSelectTime itself is updated only
        // when pvFlow emits.
        mBindingView.tvSelectTime.setOnClickListener {
            DatimePicker(requireActivity()).apply {
                cancelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                okView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_272727
                    )
                )
                setOnDatimePickedListener { year, month, day, hour, minute, second ->
                    mViewModel.setTime(year, month, day, hour, minute, second)
                }
                topLineView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_4a4a4a
                    )
                )
                wheelLayout.setPaddingRelative(20, 10, 20, 50)
                wheelLayout.yearWheelView.setCurtainCorner(4)
                wheelLayout.yearWheelView.setCurtainRadius(2.dp)
                wheelLayout.secondWheelView.setCurtainCorner(5)
                wheelLayout.secondWheelView.setCurtainRadius(2.dp)
                wheelLayout.apply {
                    // year-month-day, 24-hour with seconds
                    setDateMode(0)
                    setTimeMode(1)
                    // Allows ten years before and after the current year.
                    setRange(
                        DatimeEntity.yearOnFuture(-10), DatimeEntity.yearOnFuture(10)
                    )
                    setDefaultValue(
                        DatimeEntity().apply {
                            setTime(TimeEntity().apply {
                                setHour(calendar.get(Calendar.HOUR_OF_DAY))
                                setMinute(calendar.get(Calendar.MINUTE))
                                setSecond(calendar.get(Calendar.SECOND))
                            })
                            setDate(DateEntity().apply {
                                setYear(calendar.get(Calendar.YEAR))
                                // Calendar.MONTH is zero-based while the picker takes 1 to 12, so
                                // a Calendar value of 2 becomes 3.
                                setMonth(calendar.get(Calendar.MONTH) + 1)
                                setDay(calendar.get(Calendar.DAY_OF_MONTH))
                            })
                        })
                    setCurvedMaxAngle(45)
                    setCurvedEnabled(true)
                    setItemSpace(70)
                    setSelectedTextBold(false)
                    setSelectedTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    setCurtainColor(ContextCompat.getColor(requireContext(), R.color.color_3e3e40))
                    setCurtainEnabled(true)
                }
                show()
            }
        }
        mBindingView.tvRess.setOnClickListener {
            // Picking a count only sets the label. The Next handler parses that text back into
            // qtyHybridBattery.
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.ressNumberList(true))
                .setListener { _, _, item ->
                    mBindingView.tvRess.text = getString(item.stringInt)
                }.create().apply {
                    showAsDropDown(mBindingView.tvRess, 0, 0, Gravity.END)
                }
        }
        mBindingView.btnNext.setOnClickListener {
            // With no connected device, the BLE dialog is shown and nothing is saved or sent.
            if (BluetoothUtils.connectDevice == null) {
                listener.showBleDialog()
                return@setOnClickListener
            }
            val data = mAdapter.data
            // This guard uses the same isEmpty flag as checkNextEnable, so a row with isEmpty ==
            // true blocks the send even if the button was enabled.
            if (data.firstOrNull { it.isEmpty == true } != null) {
                toast(getString(R.string.enter_correct_value))
                return@setOnClickListener
            }
            // tvRess "3" gives 3, and any non-numeric text gives 1. hybridVoltage keeps the
            // adapter's row order.
            mViewModel.saveData = mViewModel.saveData.copy(
                qtyHybridBattery = mBindingView.tvRess.text.toString().toIntOrNull() ?: 1,
                hybridVoltage = data.map { it.pvValue }
            )
            mViewModel.setData()
        }
    }

    private fun initObserver() {
        // Dialog, BLE prompt and toast requests from the view model are routed to this fragment's
        // UI.
        mViewModel.viewEvent.observeEvent(this) { event ->
            when (event) {
                is ViewEvent.DismissDialog -> waitDialog.dismiss()
                is ViewEvent.ShowBleDialog -> listener.showBleDialog()
                is ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> {
                    toast(event.message)
                    if (event.isSuccess == true) {
                        // A non-numeric tvRess falls back to 1, matching the count that was sent.
                        saveJson(mBindingView.tvRess.text.toString().toIntOrNull() ?: 1)
                        // One second passes after saveJson before onInstallNext runs.
                        delay(1000)
                        listener.onInstallNext()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // This collector lives as long as lifecycleScope, not only while resumed. State 1
            // toasts and re-reads the data. State 2 always dismisses the wait dialog but toasts
            // only when resumed.
            BluetoothUtils.connectState.collect { state ->
                when (state) {
                    1 -> {
                        toast(R.string.request_success)
                        mViewModel.getData()
                    }

                    // disconnected
                    2 -> {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                        }
                        waitDialog.dismiss()
                    }

                    else -> {}
                }
            }
        }
        lifecycleScope.launch {
            // The three collectors below are cancelled when the fragment leaves RESUMED and start
            // again on each return to it.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // The wait dialog is dismissed first. Code "0" shows success, "-1" shows
                    // ble_set_data_message, and any other code shows request_error.
                    BluetoothUtils.getInstance().mSetNTPFlow.collect { data ->
                        LogUtil.d("mSetNTPFlow--data:${data}")
                        waitDialog.dismiss()
                        when (data.code) {
                            "0" -> {
                                toast(R.string.request_success)
                            }

                            "-1" -> {
                                toast(R.string.ble_set_data_message)
                            }

                            else -> {
                                toast(R.string.request_error)
                            }
                        }
                    }
                }

                launch {
                    BluetoothUtils.readFlow.collect { data ->
                        mViewModel.eventData(data)
                    }
                }
                launch {
                    // Each event rebuilds the time label, E-stop label, battery count and voltage
                    // rows from the device's reported values.
                    mViewModel.pvFlow.collect { event ->
                        val list = arrayListOf<PvBean>()
                        event.systemTime.apply {
                            mBindingView.tvSelectTime.text =
                                "${getOrElse(0) { calendar.get(Calendar.YEAR) }}-${
                                    getOrElse(1) {
                                        calendar.get(
                                            Calendar.MONTH
                                        ) + 1
                                    }.toDoubleString()
                                }-${getOrElse(2) { calendar.get(Calendar.DAY_OF_MONTH) }.toDoubleString()}" + " ${
                                    getOrElse(3) {
                                        calendar.get(
                                            Calendar.HOUR_OF_DAY
                                        )
                                    }.toDoubleString()
                                }:${
                                    getOrElse(4) { calendar.get(Calendar.MINUTE) }.toDoubleString()
                                }:${
                                    getOrElse(5) { calendar.get(Calendar.SECOND) }.toDoubleString()
                                }"
                        }
                        // If no mEStop entry matches event.eStop, the label keeps its old text.
                        // Only the label changes here; saveData.eStop is not touched.
                        mViewModel.mEStop.firstOrNull { it.value == event.eStop }?.apply {
                            mBindingView.tvEStop.text = getString(stringInt)
                        }
                        event.hybridVoltage.forEach { voltage ->
                            list.add(PvBean(voltage))
                        }
                        // This text is what the Next handler later parses back, so a non-numeric
                        // value would be sent as 1.
                        mBindingView.tvRess.text = event.qtyHybridBattery.toString()
                        mAdapter.setList(list)
                    }
                }
            }
        }
    }

    /**
     * Next is enabled unless some row has isEmpty == true; a null isEmpty counts as filled.
     * return@forEach ends only the current pass, which does not change the result because isEnable
     * never returns to true.
     */
    private fun checkNextEnable() {
        var isEnable = true
        mAdapter.data.forEach {
            if (it.isEmpty == true) {
                isEnable = false
                return@forEach
            }
        }
        mBindingView.btnNext.apply {
            setEnabled(isEnable)
            // Background and text colour follow the enabled state, so a disabled button also looks
            // cancelled.
            setBackgroundResource(
                if (isEnable) {
                    R.drawable.iv_button_bg
                } else {
                    R.drawable.iv_button_cancel_bg
                }
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (isEnable) {
                        R.color.color_8cdfa5
                    } else {
                        R.color.color_747474
                    }
                )
            )
        }
    }

    /**
     * Builds a single SnBean holding batteryNum empty strings. batteryNum 3 gives a list of three
     * "" entries; zero or a negative count gives an empty list, because repeat then does nothing.
     */
    private fun saveJson(batteryNum: Int) {
        val snDataList = mutableListOf<SnBean>()
        val mutableList = arrayListOf<String>()
        repeat(batteryNum) {
            mutableList.add("")
        }
        snDataList.add(
            SnBean("", mutableList, "")
        )
        // The list is wrapped under the "snData" key, and that whole map is serialized to JSON.
        val map = mapOf("snData" to snDataList)
        LogUtil.d("set snData--${GsonUtils.toJson(map)}")
        // copy keeps every other field of the saved install step and replaces only bindDeviceSnJson.
        val updateData = installStepBean.copy(
            bindDeviceSnJson = GsonUtils.toJson(map)
        )
        // The updated install step is written back under installKey, replacing the previously
        // stored value.
        MMKVUtil.encode(installKey, updateData)
    }
}
