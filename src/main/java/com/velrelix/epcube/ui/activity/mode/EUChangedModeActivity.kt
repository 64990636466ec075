/*
 * Shows and edits the operating mode of the user's default device. The screen has three check
 * boxes that pick one of three modes, two reserve SOC seek bars, several switches, and two sets of
 * time-of-use peak lists: a default set and a daylight set. ChangedViewModel's modeStateFlow
 * pushes the device's settings into the views, and the view listeners write user edits back into
 * the view model's localData, calling into the view model at once for mode and SOC changes.
 * Submitting merges the switches, seek bars and stored lists into one localData copy for
 * setAllData. Time lists are edited in other activities, which get lists from setIntentInfo and
 * send results back as a TouTimeEvent over EventBus.
 */
package com.velrelix.epcube.ui.activity.mode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityChangedModeEuBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.dialog.ChangedModeDialog
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.isVisitorUser
import com.velrelix.epcube.utils.ble.userBean
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles its own clicks and switch changes. onClick serves every id registered in initView, and
 * onCheckedChanged serves the three switches wired in initListener.
 */
class EUChangedModeActivity : BaseActivity<ActivityChangedModeEuBinding>(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the shared state for this screen. localData is the working copy that listeners, the
     * EventBus handler and submit all replace through copy(), and devId is set once in initView.
     */
    val mViewModel: ChangedViewModel by viewModels<ChangedViewModel>()

    /**
     * Created on first use and then reused, so show and dismiss from viewEvent and connectState
     * act on the same dialog instance.
     */
    val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }

    /**
     * Asks the user to connect a device. It is shown on the ShowBleDialog view event and when
     * clearing is refused in onClick.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                // Confirming opens DeviceConfigActivity with two boolean extras and a bottom-in
                // animation. This activity stays on the back stack underneath.
                startActivity(Intent(this, DeviceConfigActivity::class.java).apply {
                    putExtra("IS_ONLY_CONFIG", true)
                    putExtra("IS_Dialog_Style", true)
                })
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }.create()

    }

    override fun initView(savedInstanceState: Bundle?) {
        // An empty id is stored when there is no user or default device, and the view model's
        // requests then run with that empty id.
        mViewModel.devId = userBean?.defDevId ?: ""
        mBindingView.include.tvCenter.text = getString(R.string.changed_mode_title)
        setOnClickListener(
            this,
            R.id.iv_left,
            R.id.btn_submit,
            R.id.tv_weather_helper,
            R.id.iv_mode_self_help,
            R.id.iv_backup_mode_helper,
            R.id.iv_tou_mode_helper,
            R.id.iv_self_add,
            R.id.iv_self_minus,
            R.id.iv_backup_add,
            R.id.tv_clear,
            R.id.iv_backup_minus,
            R.id.edit_tou_time,
            R.id.edit_daylight_time,
            R.id.tv_tou_weekend
        )

        // Listeners are attached before initViewState starts collecting. That way the first
        // modeStateFlow emission already fires the check box, switch and seek bar listeners that
        // mirror values into localData.
        initListener()

        initViewState()

        // Runs getDeviceMode once, when the activity first reaches RESUMED. The block is not
        // repeated on later resumes; reloads after that come from connectState emitting 1.
        lifecycleScope.launchWhenResumed {
            mViewModel.getDeviceMode()
        }
        // Registered here and unregistered only in onDestroy. TouTimeEvent results therefore
        // arrive while EUTouTimeActivity or EUPreviewTouTimeActivity is on top of this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Starts every observer for the screen. These are one-shot view events, the mode state, the
     * Bluetooth connection state, and, only while resumed, Bluetooth reads and clear requests.
     */
    private fun initViewState() {
        // Maps view-model events to the wait dialog, toasts and the connect dialog. Any other
        // ViewEvent is ignored on this screen.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> bleDialog.show()
                else -> {}
            }
        }

        lifecycleScope.launch {
            launch {
                // Collects for the whole life of lifecycleScope, not only while resumed. Each
                // emission rewrites every bound control from the device's values.
                mViewModel.modeStateFlow.collect {
                    mBindingView.apply {
                        // Only the string "1" counts as on. Changing the switch here also fires
                        // onCheckedChanged, which copies the same value into
                        // localData.weatherWatch.
                        swWeather.isChecked = it.weatherWatch == "1"
                        // A missing or non-numeric workStatus falls to the else branch, which
                        // selects the mode that cbSelfConsumption maps to 1. Exactly one check box
                        // ends up checked. If it was not checked before, its listener fires and
                        // calls changedMode with the matching number (2 for TOU, 3 for backup, 1
                        // otherwise).
                        when (it.workStatus?.toIntOrNull() ?: 1) {
                            2 -> {
                                rlSelfMode.visibility = View.GONE
                                cbSelfConsumption.isChecked = false
                                rlBackupMode.visibility = View.GONE
                                cbBackupMode.isChecked = false
                                llTou.visibility = View.VISIBLE
                                cbTouMode.isChecked = true
                            }

                            3 -> {
                                rlSelfMode.visibility = View.GONE
                                cbSelfConsumption.isChecked = false
                                rlBackupMode.visibility = View.VISIBLE
                                cbBackupMode.isChecked = true

                                llTou.visibility = View.GONE
                                cbTouMode.isChecked = false
                            }

                            else -> {
                                rlSelfMode.visibility = View.VISIBLE
                                cbSelfConsumption.isChecked = true
                                rlBackupMode.visibility = View.GONE
                                cbBackupMode.isChecked = false

                                llTou.visibility = View.GONE
                                cbTouMode.isChecked = false
                            }
                        }

                        // Goes through changedWithNoResponse so a value loaded from the device
                        // sets swAllow without opening ChangedModeDialog.
                        changedWithNoResponse(it.allowChargingXiaGrid == "1")

                        // When the progress is unchanged the seek bar listener won't fire, so the label is set here
                        (it.selfConsumptioinReserveSoc?.toIntOrNull() ?: 0).let { soc ->
                            if (soc != mBindingView.sbSelfConsumption.progress) {
                                mBindingView.sbSelfConsumption.progress = soc
                            } else {
                                // Builds the same coloured label that onProgressChanged builds.
                                // For example, with soc 35 the span starts where "35" first
                                // appears in the formatted text and runs to that index plus 2. A
                                // missing value falls back to 0 for self consumption.
                                val s = getString(R.string.text_reserve_soc)
                                val socString = String.format(s, soc)
                                val index = socString.indexOf(soc.toString())

                                mBindingView.tvReserveStart.text = socString.toColorSpan(
                                    IntRange(index, index + soc.toString().length),
                                    ContextCompat.getColor(
                                        this@EUChangedModeActivity,
                                        R.color.color_8cdfa5
                                    )
                                )
                            }
                        }

                        (it.backupPowerReserveSoc?.toIntOrNull() ?: 50).let { soc ->
                            if (soc != mBindingView.sbBackupConsumption.progress) {
                                // Setting a different progress goes through the backup seek bar
                                // listener, which also stores the value in localData and calls
                                // setMode. A missing value defaults to 50 here.
                                mBindingView.sbBackupConsumption.progress = soc
                            } else {
                                val s = getString(R.string.text_reserve_soc)
                                val socString = String.format(s, soc)
                                val index = socString.indexOf(soc.toString())

                                mBindingView.tvBackupReserveStart.text = socString.toColorSpan(
                                    IntRange(index, index + soc.toString().length),
                                    ContextCompat.getColor(
                                        this@EUChangedModeActivity,
                                        R.color.color_8cdfa5
                                    )
                                )
                            }
                        }

                        // A null dayLightSavingTime counts as false. Setting the switch runs the
                        // sw_ds_time branch, which enables and colours editDaylightTime to match.
                        swDsTime.isChecked = it.dayLightSavingTime == true

                        // The label text doubles as state: onClick compares it with text_view to
                        // choose between the preview and the edit activity. Each label shows
                        // "view" only when at least one of its three lists in localData has
                        // entries.
                        editTouTime.text =
                            if (peakTimeIsEmpty()) getString(R.string.text_edit)
                            else getString(R.string.text_view)
                        editDaylightTime.text =
                            if (winterPeakTimeIsEmpty()) getString(R.string.text_edit)
                            else getString(R.string.text_view)
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collected for the whole activity lifetime.
            BluetoothUtils.connectState.collect {
                when (it) {
                    // Value 1 reloads the device mode after a toast.
                    1 -> {
                        toast(R.string.request_success)
                        mViewModel.getDeviceMode()
                    }

                    2 -> {
                        // Value 2 is only acted on while resumed, so a disconnect seen in the
                        // background produces no toast and leaves the wait dialog as it is. Other
                        // values are ignored.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Both inner collectors are cancelled when the activity leaves RESUMED and restarted
            // when it returns. Bluetooth reads are forwarded to eventData only while this screen
            // is in front.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(it)
                    }
                }
                launch {
                    mViewModel.clearFlow.collect {
                        // Empties all six peak lists and turns dayLightSavingTime off in
                        // localData. Both active-week lists are left as they were.
                        mViewModel.localData = mViewModel.localData.copy(
                            offPeakTimeList = arrayListOf(),
                            peakTimeList = arrayListOf(),
                            midPeakTimeList = arrayListOf(),
                            dayLightOffPeakTimeList = arrayListOf(),
                            dayLightPeakTimeList = arrayListOf(),
                            dayLightMidPeakTimeList = arrayListOf(),
                            dayLightSavingTime = false
                        )
                        // Both labels go back to "edit" directly, without going through
                        // peakTimeIsEmpty or winterPeakTimeIsEmpty.
                        mBindingView.editTouTime.text =
                            getString(R.string.text_edit)
                        mBindingView.editDaylightTime.text =
                            getString(R.string.text_edit)
                    }
                }
            }
        }

    }

    /**
     * True when all three default lists in localData are null or empty. One non-empty list is
     * enough to make it false.
     */
    fun peakTimeIsEmpty() = mViewModel.localData.let {
        it.offPeakTimeList.isNullOrEmpty() &&
                it.peakTimeList.isNullOrEmpty() &&
                it.midPeakTimeList.isNullOrEmpty()
    }

    /**
     * Same test as peakTimeIsEmpty, applied to the three daylight lists.
     */
    fun winterPeakTimeIsEmpty() = mViewModel.localData.let {
        it.dayLightOffPeakTimeList.isNullOrEmpty() &&
                it.dayLightPeakTimeList.isNullOrEmpty() &&
                it.dayLightMidPeakTimeList.isNullOrEmpty()
    }

    private fun initListener() {
        mBindingView.swWeather.setOnCheckedChangeListener(this)
        mBindingView.swAllow.setOnCheckedChangeListener(this)
        mBindingView.swDsTime.setOnCheckedChangeListener(this)

        // Only checking a box reacts; unchecking does nothing. The mode numbers sent are 1 for
        // self consumption, 3 for backup and 2 for TOU, the same numbers the modeStateFlow
        // collector maps back to these boxes.
        mBindingView.cbSelfConsumption.setOnCheckedChangeListener { button, b ->
            if (b) mViewModel.changedMode(1)
        }

        mBindingView.cbBackupMode.setOnCheckedChangeListener { button, b ->
            if (b) mViewModel.changedMode(3)
        }

        mBindingView.cbTouMode.setOnCheckedChangeListener { button, b ->
            if (b) mViewModel.changedMode(2)
        }

        mBindingView.sbSelfConsumption.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Fires for every progress change, not just user drags. Progress set from
            // modeStateFlow or from the plus and minus buttons also stores the value and calls
            // setMode.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val s = getString(R.string.text_reserve_soc)
                val socString = String.format(s, progress)
                val index = socString.indexOf(progress.toString())

                // The reserve value is kept as a string in localData, so 42 is stored as "42".
                mViewModel.localData =
                    mViewModel.localData.copy(selfConsumptioinReserveSoc = progress.toString())

                mViewModel.setMode()

                mBindingView.tvReserveStart.text = socString.toColorSpan(
                    IntRange(index, index + progress.toString().length),
                    ContextCompat.getColor(
                        this@EUChangedModeActivity,
                        R.color.color_8cdfa5
                    )
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        mBindingView.sbBackupConsumption.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Mirrors the self-consumption listener, but writes backupPowerReserveSoc and updates
            // tvBackupReserveStart.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val s = getString(R.string.text_reserve_soc)
                val socString = String.format(s, progress)
                val index = socString.indexOf(progress.toString())

                mViewModel.localData =
                    mViewModel.localData.copy(backupPowerReserveSoc = progress.toString())

                mViewModel.setMode()

                mBindingView.tvBackupReserveStart.text = socString.toColorSpan(
                    IntRange(index, index + progress.toString().length),
                    ContextCompat.getColor(
                        this@EUChangedModeActivity,
                        R.color.color_8cdfa5
                    )
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Closes the screen without submitting. Changes in localData are not sent from here.
            R.id.iv_left -> {
                finish()
            }

            R.id.btn_submit -> {
                // Visitors are stopped before anything is read or sent.
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }

                // A missing or non-numeric workStatus is sent as 3 here, while the display
                // collector treats the same case as the else branch.
                val workStatus: Int = mViewModel.localData.workStatus?.toIntOrNull() ?: 3
                val weatherWatch: String =
                    if (mBindingView.swWeather.isChecked) "1" else "0"

                // The reserve values are read from the seek bars at submit time rather than from
                // localData, although the seek bar listeners keep both in step.
                val selfConsumptioinReserveSoc: String =
                    mBindingView.sbSelfConsumption.progress.toString()

                val backupPowerReserveSoc: String =
                    mBindingView.sbBackupConsumption.progress.toString()

                val allowChargingXiaGrid: String =
                    if (mBindingView.swAllow.isChecked) "1" else "0"

                val offPeakTimeList = mViewModel.localData.offPeakTimeList
                val peakTimeList = mViewModel.localData.peakTimeList
                val midPeakTimeList = mViewModel.localData.midPeakTimeList
                val dayLightOffPeakTimeList = mViewModel.localData.dayLightOffPeakTimeList
                val dayLightMidPeakTimeList = mViewModel.localData.dayLightMidPeakTimeList
                val dayLightPeakTimeList = mViewModel.localData.dayLightPeakTimeList

                val activeWeek = mViewModel.localData.activeWeek
                val dayLightActiveWeek = mViewModel.localData.dayLightActiveWeek

                // The daylight setting is taken from the switch, which the sw_ds_time branch never
                // writes into localData.
                val dayLightSavingTime = mBindingView.swDsTime.isChecked

                LogUtil.d("self->$selfConsumptioinReserveSoc backUp->$backupPowerReserveSoc")
                // Only TOU submissions, workStatus 2, are checked. The daylight lists are checked
                // when swDsTime is on and the default lists when it is off. The other set is sent
                // unchecked.
                if (workStatus == 2) {
                    val list1 = ModeTimeUtil.getPickTimeList(
                        if (dayLightSavingTime) dayLightOffPeakTimeList
                        else offPeakTimeList
                    )
                    val list2 = ModeTimeUtil.getPickTimeList(
                        if (dayLightSavingTime) dayLightPeakTimeList
                        else peakTimeList
                    )
                    val list3 = ModeTimeUtil.getPickTimeList(
                        if (dayLightSavingTime) dayLightMidPeakTimeList
                        else midPeakTimeList
                    )

                    // A false result stops the submit, and setAllData is not called.
                    if (!ModeTimeUtil.checkTouModeTime(this, list1, list2, list3)) {
                        return
                    }
                }

                // "0" only for a normal user without a Bluetooth connection
                val deviceFlag =
                    if (userTypeIsNormal() && BluetoothUtils.connectDevice == null) "0"
                    else "1"

                // Builds the full request from localData, replacing it with the values gathered
                // above plus devId and deviceFlag. setAllData receives this copy, and localData
                // itself is not reassigned here.
                mViewModel.setAllData(
                    mViewModel.localData.copy(
                        allowChargingXiaGrid = allowChargingXiaGrid,
                        backupPowerReserveSoc = backupPowerReserveSoc,
                        devId = mViewModel.devId,
                        offPeakTimeList = offPeakTimeList,
                        peakTimeList = peakTimeList,
                        midPeakTimeList = midPeakTimeList,
                        activeWeek = activeWeek,
                        dayLightOffPeakTimeList = dayLightOffPeakTimeList,
                        dayLightPeakTimeList = dayLightPeakTimeList,
                        dayLightMidPeakTimeList = dayLightMidPeakTimeList,
                        dayLightActiveWeek = dayLightActiveWeek,
                        dayLightSavingTime = dayLightSavingTime,
                        selfConsumptioinReserveSoc = selfConsumptioinReserveSoc,
                        weatherWatch = weatherWatch,
                        workStatus = workStatus.toString(),
                        deviceFlag = deviceFlag,
                    )
                )
            }

            R.id.edit_tou_time -> {
                // Chooses between the two activities by comparing the label text with the
                // text_view string. The choice follows whatever the label last showed.
                if (getString(R.string.text_view) == mBindingView.editTouTime.text.toString()) {
                    startActivity(
                        Intent(
                            this,
                            EUPreviewTouTimeActivity::class.java
                        ).apply { setIntentInfo(this) })
                } else {
                    startActivity(
                        Intent(
                            this,
                            EUTouTimeActivity::class.java
                        ).apply { setIntentInfo(this) })
                }
            }

            R.id.edit_daylight_time -> {
                LogUtil.d("click--edit_daylight_time")
                // Same choice as for the default set, but setIntentInfo is called with false so
                // the daylight lists and dayLightActiveWeek are packed.
                if (getString(R.string.text_view) == mBindingView.editDaylightTime.text.toString()) {
                    startActivity(
                        Intent(
                            this,
                            EUPreviewTouTimeActivity::class.java
                        ).apply { setIntentInfo(this, false) })
                } else {
                    startActivity(
                        Intent(
                            this,
                            EUTouTimeActivity::class.java
                        ).apply { setIntentInfo(this, false) })

                }
            }

            R.id.iv_self_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbSelfConsumption.progress
                // Progress is kept within 0 to 100 by these checks. Going from 99 to 100 runs
                // onProgressChanged, while a press at 100 changes nothing.
                if (progress < 100) {
                    mBindingView.sbSelfConsumption.progress = progress + 1
                }
            }

            R.id.iv_backup_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbBackupConsumption.progress
                if (progress < 100) {
                    mBindingView.sbBackupConsumption.progress = progress + 1
                }
            }

            R.id.iv_self_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbSelfConsumption.progress
                // The lower bound is 0, so pressing minus at 0 leaves the seek bar and localData
                // unchanged.
                if (progress > 0) {
                    mBindingView.sbSelfConsumption.progress = progress - 1
                }
            }

            R.id.iv_backup_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbBackupConsumption.progress
                if (progress > 0) {
                    mBindingView.sbBackupConsumption.progress = progress - 1
                }
            }

            R.id.tv_clear -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                // Clearing needs a normal user type or an active Bluetooth device; otherwise the
                // connect dialog is shown. Confirming calls clearPeakTime. The local lists are
                // reset separately when clearFlow emits while the activity is resumed.
                if (userTypeIsNormal() || BluetoothUtils.connectDevice != null) {
                    CommonDialog.Builder(this)
                        .setTitle(R.string.clear)
                        .setConfirm(R.string.ok)
                        .setMessage(getString(R.string.clear_time))
                        .setListener {
                            mViewModel.clearPeakTime()
                        }.create().show()
                } else {
                    bleDialog.show()
                }
            }

            R.id.tv_weather_helper -> {
                // The four helper buttons each open a one-button dialog built from string
                // resources and change no state.
                CommonDialog.Builder(this).setTitle(R.string.mod_weather_watch)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.mode_weather_tips)
                    .create().show()
            }

            R.id.iv_mode_self_help -> {
                CommonDialog.Builder(this)
                    .setTitle(R.string.self_consumption)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.self_consumption_helper)
                    .create().show()
            }

            R.id.iv_backup_mode_helper -> {
                CommonDialog.Builder(this).setTitle(R.string.mode_backup)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.backup_mode_helper)
                    .create().show()
            }

            R.id.iv_tou_mode_helper -> {
                CommonDialog.Builder(this).setTitle(R.string.mode_tou)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.tou_mode_helper)
                    .create().show()
            }
        }
    }

    /**
     * Packs one of the two time-list sets into the intent for the time-list activities. Only
     * isDefaultTou == true selects the default set; false or null selects the daylight set.
     */
    private fun setIntentInfo(intent: Intent, isDefaultTou: Boolean? = true) {
        val offPeakTimeList = if (isDefaultTou == true) mViewModel.localData.offPeakTimeList
        else mViewModel.localData.dayLightOffPeakTimeList
        val peakTimeList = if (isDefaultTou == true) mViewModel.localData.peakTimeList
        else mViewModel.localData.dayLightPeakTimeList
        val midPeakTimeList = if (isDefaultTou == true) mViewModel.localData.midPeakTimeList
        else mViewModel.localData.dayLightMidPeakTimeList

        val activeWeek = if (isDefaultTou == true) mViewModel.localData.activeWeek
        else mViewModel.localData.dayLightActiveWeek

        // The title tells the receiving activity which set it is editing, and isDefaultTou is
        // passed along unchanged, so it comes back in the TouTimeEvent.
        intent.putExtra(
            "title",
            getString(if (isDefaultTou == true) R.string.text_tou_default_time else R.string.text_daylight_time)
        )
        intent.putExtra("isDefaultTou", isDefaultTou)
        // Null or empty lists are left out of the intent entirely, so the receiver finds no extra
        // rather than an empty list.
        if (!offPeakTimeList.isNullOrEmpty()) {
            intent.putStringArrayListExtra("offPeakTimeList", offPeakTimeList)
        }
        if (!peakTimeList.isNullOrEmpty()) {
            intent.putStringArrayListExtra("peakTimeList", peakTimeList)
        }
        if (!midPeakTimeList.isNullOrEmpty()) {
            intent.putStringArrayListExtra("midPeakTimeList", midPeakTimeList)
        }
        if (!activeWeek.isNullOrEmpty()) {
            intent.putIntegerArrayListExtra("activeWeek", activeWeek)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            // Only updates localData. The weather value sent on submit is read again from the
            // switch itself.
            R.id.sw_weather -> {
                mViewModel.localData = mViewModel.localData.copy(
                    weatherWatch = if (isChecked) "1"
                    else "0"
                )
            }

            // Only switching on shows the dialog. onCancel turns the switch back off without
            // running this listener.
            R.id.sw_allow -> {
                // Only switching on shows the dialog. onCancel turns the switch back off without
                // running this listener.
                if (isChecked) {
                    ChangedModeDialog.Builder(this)
                        .setListener(object : ChangedModeDialog.OnListener {
                            override fun onCancel(dialog: BaseDialog) {
                                changedWithNoResponse(false)
                            }
                        })
                        .show()
                }
            }

            R.id.sw_ds_time -> {
                // Turning the daylight switch off greys out editDaylightTime and disables it, so
                // its click never reaches onClick.
                val color = ContextCompat.getColor(
                    this,
                    if (isChecked) R.color.color_8cdfa5
                    else R.color.color_979797
                )
                mBindingView.editDaylightTime.setTextColor(color)
                mBindingView.editDaylightTime.isEnabled = isChecked
            }
        }
    }

    // Updates the switch without triggering its checked-change listener
    fun changedWithNoResponse(isOpen: Boolean) {
        // Removing the listener before setting isChecked is what keeps ChangedModeDialog from
        // appearing. The listener is put back right after, so later user taps still reach
        // onCheckedChanged.
        mBindingView.swAllow.setOnCheckedChangeListener(null)
        mBindingView.swAllow.isChecked = isOpen
        mBindingView.swAllow.setOnCheckedChangeListener(this)
    }

    /**
     * Called on the main thread, so the view and localData updates below run on the UI thread. The
     * event fills either the default or the daylight set depending on isDefaultTou.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TouTimeEvent) {
        LogUtil.d("onMessageEvent--mode isDefaultTou:${event.isDefaultTou}offPeakTimeList:${event.offPeakTimeList?.size},peakTimeList:${event.peakTimeList?.size},midPeakTimeList:${event.midPeakTimeList?.size}")
        // Only true selects the default set, matching setIntentInfo. A null isDefaultTou lands in
        // the daylight branch.
        if (event.isDefaultTou == true) {
            // The event's lists replace the stored ones as they come, so null or empty lists clear
            // that part of the set. The label is then recomputed from the result.
            mViewModel.localData = mViewModel.localData.copy(
                offPeakTimeList = event.offPeakTimeList,
                peakTimeList = event.peakTimeList,
                midPeakTimeList = event.midPeakTimeList,
                activeWeek = event.activeWeek
            )
            mBindingView.editTouTime.text =
                if (peakTimeIsEmpty()) getString(R.string.text_edit)
                else getString(R.string.text_view)
        } else {
            // Writes the same four fields into their daylight counterparts. The label
            // recomputation uses winterPeakTimeIsEmpty.
            mViewModel.localData = mViewModel.localData.copy(
                dayLightOffPeakTimeList = event.offPeakTimeList,
                dayLightPeakTimeList = event.peakTimeList,
                dayLightMidPeakTimeList = event.midPeakTimeList,
                dayLightActiveWeek = event.activeWeek,
            )
            mBindingView.editDaylightTime.text =
                if (winterPeakTimeIsEmpty()) getString(R.string.text_edit)
                else getString(R.string.text_view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters here because registration in initView lasts for the whole life of the
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun hideSoftByEditViewIds(): IntArray = intArrayOf(R.id.et_electricity_price)

    override fun keyboardEnable(): Boolean = true
}
