/*
 * Lets the user view and change the device's working mode, its SOC limits, its time windows and
 * the weather switch, for the device whose id comes from userBean. initView wires clicks and
 * listeners, and then initViewState subscribes to several sources: the view model's events,
 * modeStateFlow, BluetoothUtils.connectState and, only while resumed, BluetoothUtils.readFlow,
 * whose data goes to mViewModel.eventData. Each mode state that arrives is pushed into the
 * checkboxes, panels, time labels and seek bars. User edits flow back: the seek bars and the
 * weather switch write into mViewModel.localData, and the checkboxes call changedMode. On submit,
 * onClick checks permission and, for modes 2 and 5, the time fields, then passes a copy of
 * localData built from the current widgets to setAllData.
 */
package com.velrelix.epcube.ui.activity.mode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.ext.getDp
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityChangedModeJpBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.isVisitorUser
import com.velrelix.epcube.utils.ble.userBean
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for every id registered in initView and as the checked-change
 * listener for swWeather. The mode checkboxes and the seek bars get their own lambdas and objects
 * in initListener instead.
 */
class JPChangedModeActivity : BaseActivity<ActivityChangedModeJpBinding>(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Activity-scoped view model obtained through viewModels(), so devId and localData survive
     * configuration changes such as rotation, along with the flows this screen collects.
     */
    private val mViewModel: JPChangedViewModel by viewModels()

    /**
     * Loading dialog, built on first use. It is shown and dismissed by ShowDialog and
     * DismissDialog events, and it is also dismissed when connectState reports 2 while the screen
     * is resumed.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }
    /**
     * Prompt to connect a device, shown on ShowBleDialog events and by setDefaultLineColor. Cancel
     * only closes it; confirm runs the listener below.
     */
    private val bleDialog by lazy {
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                // Opens DeviceConfigActivity with both boolean extras set to true.
                val intent = Intent(this, DeviceConfigActivity::class.java)
                intent.putExtra("IS_ONLY_CONFIG", true)
                intent.putExtra("IS_Dialog_Style", true)
                startActivity(intent)
                // The config screen slides in from the bottom while this screen fades out.
                overridePendingTransition(
                    com.brilevik.base.R.anim.window_bottom_in,
                    com.brilevik.base.R.anim.fade_out
                )
            }
            .create()
    }
    /**
     * Lower limit for the self-consumption, intellect discharge and selling bars, and the fallback
     * for those three SOC values when the state has none. It is 0 unless the isOffGrid extra is
     * true, in which case it is 10.
     */
    private var minValue: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to an empty id when there is no user or no default device; submit later sends
        // this value as devSn.
        mViewModel.devId = userBean?.defDevId ?: ""
        mBindingView.include.tvCenter.text = resources.getString(R.string.changed_mode_title)
        // Example: with isOffGrid true, the three discharge-type bars start at 10 and their min
        // labels read "10". The intellect charging bar keeps the minimum it already has.
        if (intent.getBooleanExtra("isOffGrid", false)) {
            minValue = 10
            mBindingView.sbSelfConsumption.min = minValue
            mBindingView.tvSelfConsumptionMin.text = mBindingView.sbSelfConsumption.min.toString()
            mBindingView.sbIntellectDischarge.min = minValue
            mBindingView.tvIntellectDischargeMin.text =
                mBindingView.sbIntellectDischarge.min.toString()
            mBindingView.sbSelling.min = minValue
            mBindingView.tvSellingMin.text = mBindingView.sbSelling.min.toString()
        }
        // Each id listed here is handled by a branch in onClick below.
        setOnClickListener(
            this, this,
            R.id.iv_left,
            R.id.btn_submit,
            R.id.tv_weather_helper,
            R.id.iv_mode_self_help,
            R.id.iv_intellect_mode_helper,
            R.id.iv_selling_mode_helper,
            R.id.iv_mode_back_up,
            R.id.iv_self_add,
            R.id.iv_self_minus,
            R.id.iv_intellect_charging_add,
            R.id.iv_intellect_charging_minus,
            R.id.iv_intellect_discharge_add,
            R.id.iv_intellect_discharge_minus,
            R.id.iv_selling_add,
            R.id.iv_selling_minus,
            R.id.tv_intellect_start,
            R.id.tv_intellect_low_start,
            R.id.tv_selling_start,
            R.id.tv_selling_low_start,
            R.id.tv_intellect_end,
            R.id.tv_intellect_low_end,
            R.id.tv_selling_end,
            R.id.tv_selling_low_end
        )
        // Listeners are attached before the collectors start, so the first state pushed into the
        // bars, checkboxes and switch already passes through them.
        initListener()
        initViewState()
        // launchWhenResumed holds this call until the activity first reaches RESUMED and runs it
        // only once. Later reloads are triggered by connectState 1.
        lifecycleScope.launchWhenResumed {
            mViewModel.getDeviceMode()
        }
    }

    private fun initViewState() {
        // Maps each ViewEvent to a toast, to showing or hiding the wait dialog, or to the
        // Bluetooth prompt.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }
                ViewEvent.ShowDialog -> waitDialog.show()
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowBleDialog -> {
                    bleDialog.show()
                }
            }
        }
        // The outer launch lives as long as lifecycleScope, so modeStateFlow keeps being collected
        // while the activity is paused, unlike readFlow below.
        lifecycleScope.launch {
            launch {
                // Every emission rewrites the whole mode UI: the switch, the checkboxes, which
                // panel is visible, the time labels and all four seek bars.
                mViewModel.modeStateFlow.collect {
                    LogUtil.d("initViewState:${it}")
                    mBindingView.apply {
                        // Only the exact string "1" turns the switch on; null or any other value
                        // turns it off. A change here fires onCheckedChanged, which copies
                        // weatherWatch back into localData.
                        swWeather.isChecked = "1" == it.weatherWatch
                        // ModeTimeUtil turns the stored window list and the low-price string into
                        // start/end pairs. Only the first pair of the list is ever shown.
                        val pickTimeList = ModeTimeUtil.getPickTimeList(it.offPeakTimeList)
                        val lowTime = ModeTimeUtil.getLowTime(it.lowElectricityPriceTime)
                        // A null or non-numeric workStatus is treated as mode 1.
                        when (it.workStatus?.toIntOrNull() ?: 1) {
                            // Mode 1 shows only the self-consumption panel. Setting a checkbox
                            // from unchecked to checked also fires its listener in initListener,
                            // so changedMode runs for state that comes from the device, not only
                            // for taps.
                            1 -> {
                                rlSelfMode.isVisible = true
                                llIntellect.isGone = true
                                llSelling.isGone = true
                                cbSelfConsumption.isChecked = true
                                cbIntellectMode.isChecked = false
                                cbSellingMode.isChecked = false
                                cbBackUp.isChecked = false
                            }
                            // Mode 2 shows the intellect panel and fills both of its time rows.
                            2 -> {
                                rlSelfMode.isGone = true
                                llIntellect.isVisible = true
                                llSelling.isGone = true
                                cbSelfConsumption.isChecked = false
                                cbIntellectMode.isChecked = true
                                cbSellingMode.isChecked = false
                                cbBackUp.isChecked = false
                                // With an empty window list, the start and end labels keep
                                // whatever text they had before.
                                if (pickTimeList.isNotEmpty()) {
                                    tvIntellectStart.text = pickTimeList[0].startTime
                                    tvIntellectEnd.text = pickTimeList[0].endTime
                                }
                                tvIntellectLowStart.text = lowTime.startTime
                                tvIntellectLowEnd.text = lowTime.endTime
                            }
                            // Mode 5 works like mode 2 but fills the selling panel's labels.
                            5 -> {
                                rlSelfMode.isGone = true
                                llIntellect.isGone = true
                                llSelling.isVisible = true
                                cbSelfConsumption.isChecked = false
                                cbIntellectMode.isChecked = false
                                cbSellingMode.isChecked = true
                                cbBackUp.isChecked = false
                                if (pickTimeList.isNotEmpty()) {
                                    tvSellingStart.text = pickTimeList[0].startTime
                                    tvSellingEnd.text = pickTimeList[0].endTime
                                }
                                tvSellingLowStart.text = lowTime.startTime
                                tvSellingLowEnd.text = lowTime.endTime
                            }
                            else -> {
                                // Any other value hides all three panels and checks only the
                                // back-up box. This includes 3, which the back-up checkbox sends.
                                rlSelfMode.isGone = true
                                llIntellect.isGone = true
                                llSelling.isGone = true
                                cbSelfConsumption.isChecked = false
                                cbIntellectMode.isChecked = false
                                cbSellingMode.isChecked = false
                                cbBackUp.isChecked = true
                            }
                        }

                        (it.selfConsumptioinReserveSoc?.toIntOrNull() ?: minValue).apply {
                            // SeekBar calls onProgressChanged only when the progress really
                            // changes. So when the stored value already equals the bar's progress,
                            // the label is rebuilt here by hand. Otherwise, setting progress lets
                            // the listener rebuild the label and copy the value into localData.
                            // This field is a string, so a non-numeric value falls back to
                            // minValue.
                            if (this == mBindingView.sbSelfConsumption.progress) {
                                val text = String.format(
                                    getString(R.string.text_mode_down_time), this
                                )
                                // Example: for 35, indexOf finds the first "35" in the formatted
                                // text, and the range runs from there to indexOf + 2, so only the
                                // number is coloured.
                                val indexOf = text.indexOf(this@apply.toString())
                                mBindingView.tvReserveStart.text = text.toColorSpan(
                                    IntRange(
                                        indexOf, indexOf +
                                                this@apply.toString().length
                                    ),
                                    ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                                )
                            } else {
                                // SeekBar clamps the value to its own min and max, so the label
                                // and localData get the clamped value. For example, 5 on an
                                // off-grid screen becomes 10.
                                mBindingView.sbSelfConsumption.progress = this
                            }
                        }

                        (it.intelligentModeDischargeSoc ?: minValue).apply {
                            // Same check for the intellect discharge bar. This field is already an
                            // Int, and null falls back to minValue.
                            if (this == mBindingView.sbIntellectDischarge.progress) {
                                val text = String.format(
                                    getString(R.string.text_mode_down_time), this
                                )
                                val indexOf = text.indexOf(this@apply.toString())
                                mBindingView.tvIntellectDischargeText.text = text.toColorSpan(
                                    IntRange(
                                        indexOf, indexOf +
                                                this@apply.toString().length
                                    ),
                                    ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                                )
                            } else {
                                mBindingView.sbIntellectDischarge.progress = this
                            }
                        }

                        (it.intelligentModeChargingSoc ?: 60).apply {
                            // The charging bar falls back to 60 rather than to minValue, and it
                            // uses the up-time text instead of the down-time one.
                            if (this == mBindingView.sbIntellectCharging.progress) {
                                val text = String.format(
                                    getString(R.string.text_mode_up_time), this
                                )
                                val indexOf = text.indexOf(this@apply.toString())
                                mBindingView.tvIntellectChargingText.text = text.toColorSpan(
                                    IntRange(
                                        indexOf, indexOf +
                                                this@apply.toString().length
                                    ),
                                    ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                                )
                            } else {
                                mBindingView.sbIntellectCharging.progress = this
                            }
                        }

                        (it.sellingModeDischargeSoc ?: minValue).apply {
                            // Selling discharge bar, following the same pattern with a minValue
                            // fallback.
                            if (this == mBindingView.sbSelling.progress) {
                                val text = String.format(
                                    getString(R.string.text_mode_down_time), this
                                )
                                val indexOf = text.indexOf(this@apply.toString())
                                mBindingView.tvSellingText.text = text.toColorSpan(
                                    IntRange(
                                        indexOf, indexOf +
                                                this@apply.toString().length
                                    ),
                                    ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                                )
                            } else {
                                mBindingView.sbSelling.progress = this
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Lives as long as lifecycleScope. State 1 shows a success toast and reloads the mode.
            // State 2 reacts only while resumed, so a disconnect in the background neither shows a
            // toast nor closes the wait dialog. Other values are ignored.
            BluetoothUtils.connectState.collect {
                when (it) {
                    1 -> {
                        toast(R.string.request_success)
                        mViewModel.getDeviceMode()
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

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the inner collector when the activity leaves RESUMED and
            // starts a new one on each resume, so this screen does not collect readFlow while
            // paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    //解析数据
                    BluetoothUtils.readFlow.collect { data ->
                        mViewModel.eventData(data)
                    }

                }
            }
        }
    }

    /**
     * Connects every editable control to the view model. The checkboxes call changedMode, while
     * the seek bars and the switch update localData in place.
     */
    private fun initListener() {
        mBindingView.swWeather.setOnCheckedChangeListener(this)
        // Each mode checkbox reacts only to becoming checked; unchecking sends nothing. The codes
        // are 1, 2, 5 and 3, and 3 lands in the else branch of the state collector.
        mBindingView.cbSelfConsumption.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mViewModel.changedMode(1)
            }
        }
        mBindingView.cbIntellectMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mViewModel.changedMode(2)
            }
        }
        mBindingView.cbSellingMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mViewModel.changedMode(5)
            }
        }
        mBindingView.cbBackUp.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mViewModel.changedMode(3)
            }
        }
        // 自用模式
        mBindingView.sbSelfConsumption.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // fromUser is ignored, so this runs for user drags, for the +/- buttons and for
                // progress set by the state collector alike. Each run stores the value in
                // localData as a string and re-colours the number in tvReserveStart.
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    val text = String.format(
                        getString(R.string.text_mode_down_time), progress
                    )
                    val indexOf = text.indexOf(progress.toString())
                    // selfConsumptioinReserveSoc is a string field, while the other three SOC
                    // fields take the Int directly.
                    mViewModel.localData = mViewModel.localData.copy(selfConsumptioinReserveSoc = progress.toString())
                    mBindingView.tvReserveStart.text = text.toColorSpan(
                        IntRange(
                            indexOf, indexOf +
                                    progress
                                        .toString().length
                        ),
                        ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                    )
                }

                // The touch start and stop callbacks are left empty, so every update happens in
                // onProgressChanged.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            }
        )

        // 智充
        mBindingView.sbIntellectCharging.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Same flow for the charging bar, using the up-time text and storing
                // intelligentModeChargingSoc as an Int.
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    val text = String.format(
                        getString(R.string.text_mode_up_time), progress
                    )
                    val indexOf = text.indexOf(progress.toString())

                    mViewModel.localData = mViewModel.localData.copy(
                        intelligentModeChargingSoc = progress
                    )

                    mBindingView.tvIntellectChargingText.text = text.toColorSpan(
                        IntRange(
                            indexOf, indexOf +
                                    progress.toString().length
                        ),
                        ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            }
        )

        // 智放
        mBindingView.sbIntellectDischarge.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Same flow for the intellect discharge bar, storing intelligentModeDischargeSoc.
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    val text = String.format(
                        getString(R.string.text_mode_down_time), progress
                    )
                    val indexOf = text.indexOf(progress.toString())
                    mViewModel.localData = mViewModel.localData.copy(
                        intelligentModeDischargeSoc = progress
                    )
                    mBindingView.tvIntellectDischargeText.text = text.toColorSpan(
                        IntRange(
                            indexOf, indexOf +
                                    progress.toString().length
                        ),
                        ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            }
        )

        // 售电
        mBindingView.sbSelling.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Same flow for the selling bar, storing sellingModeDischargeSoc.
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    val text = String.format(
                        getString(R.string.text_mode_down_time), progress
                    )
                    val indexOf = text.indexOf(progress.toString())

                    mViewModel.localData = mViewModel.localData.copy(
                        sellingModeDischargeSoc = progress
                    )

                    mBindingView.tvSellingText.text = text.toColorSpan(
                        IntRange(
                            indexOf, indexOf +
                                    progress.toString().length
                        ),
                        ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_8cdfa5)
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            }
        )

    }

    /**
     * Opens a wheel time picker seeded from the label's current text and writes the picked time
     * back into that same label. Nothing reaches the view model until submit reads the labels.
     */
    private fun timePicker(time: String, view: TextView) {
        val picker = TimePicker(this)
        picker.cancelView.setTextColor(ContextCompat.getColor(this, R.color.white))
        picker.okView.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))
        picker.cancelView.setText(R.string.cancel)
        picker.okView.setText(R.string.ok)
        picker.setBackgroundColor(ContextCompat.getColor(this, R.color.color_272727))
        picker.setOnTimePickedListener { hour, minute, _ ->
            view.text = hour.toDoubleString() + ":" + minute.toDoubleString()
        }
        picker.topLineView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_4a4a4a))
        picker.wheelLayout.setPaddingRelative(20, 10, 20, 50)
        picker.wheelLayout.hourWheelView.setCurtainCorner(4)
        picker.wheelLayout.hourWheelView.setCurtainRadius(getDp(2))
        picker.wheelLayout.minuteWheelView.setCurtainCorner(5)
        picker.wheelLayout.minuteWheelView.setCurtainRadius(getDp(2))
        picker.wheelLayout.apply {
            setTimeMode(0)
            setResetWhenLinkage(false)
            // Scrolling wraps around, so the wheel goes from the last hour back to the first.
            setCyclicEnabled(true)// 设置是否允许循环滚动
            setCurvedEnabled(true)
            setCurvedMaxAngle(45)
            setItemSpace(70)
            setCurtainColor(ContextCompat.getColor(this@JPChangedModeActivity, R.color.color_3e3e40))
            setCurtainEnabled(true)
            setSelectedTextColor(ContextCompat.getColor(this@JPChangedModeActivity, R.color.white))
            when {
                // Empty text seeds the wheel with the current time.
                time.isEmpty() -> {
                    setDefaultValue(TimeEntity.now())
                }
                else -> {
                    // Only text with exactly one ':' is parsed. "07:30" gives 7 and 30, and
                    // "ab:30" gives 0 and 30. "07:30:00" and "0730" fall back to now.
                    val split = time.split(":")
                    if (split.size == 2) {
                        setDefaultValue(
                            TimeEntity.target(
                                split[0].toIntOrNull() ?: 0,
                                split[1].toIntOrNull() ?: 0,
                                0
                            )
                        )
                    } else {
                        setDefaultValue(TimeEntity.now())
                    }
                }
            }
        }
        picker.show()
    }

    /**
     * Dispatches the clicks registered in initView. The submit, add and minus branches refuse
     * visitors, while the help, time and back branches do not check.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.btn_submit -> {
                // Visitors are stopped before any widget is read or any data is sent.
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                // The mode is read from localData rather than from the checkboxes.
                val mode = mViewModel.localData.workStatus?.toIntOrNull() ?: 1
                //自消纳
                val selfValue = mBindingView.sbSelfConsumption.progress
                //放电
                val intelValue1 = mBindingView.sbIntellectDischarge.progress
                //充电
                val intelValue2 = mBindingView.sbIntellectCharging.progress
                //售电
                val intelValue3 = mBindingView.sbSelling.progress
                // For modes other than 2 and 5, timeList stays empty, timeString stays "", and no
                // time check runs.
                val timeList = mutableListOf<String>()
                var timeString = ""
                when (mode) {
                    2 -> {
                        // For a user who is not normal and has no connected device, this shows
                        // bleDialog and returns without resetting colours. Submission still goes
                        // on to the time check.
                        setDefaultLineColor()
                        // 智能模式
                        val start = mBindingView.tvIntellectStart.text.toString()
                        //开始结束时间
                        val end = mBindingView.tvIntellectEnd.text.toString()

                        val lowStart = mBindingView.tvIntellectLowStart.text.toString()
                        val lowEnd = mBindingView.tvIntellectLowEnd.text.toString()
                        // checkJPModeTime receives this panel's four underline views together with
                        // the four times. A false result ends submit with nothing sent.
                        if (ModeTimeUtil.checkJPModeTime(
                                this, start, end, lowStart, lowEnd,
                                mBindingView.viewStartTime1,
                                mBindingView.viewEndTime1,
                                mBindingView.viewLowStartTime1,
                                mBindingView.viewLowEndTime1
                            )
                        ) {
                            // Example: start "08:00", end "12:00", lowStart "23:00" and lowEnd
                            // "07:00" give timeList ["08:00_12:00_"] and timeString
                            // "23:00_07:00_". Each value ends with an underscore.
                            timeList.add(start + "_" + end + "_")
                            timeString = lowStart + "_" + lowEnd + "_"
                        } else {
                            return
                        }
                    }
                    //售电模式
                    5 -> {
                        // The selling panel is checked the same way, using its own labels and its
                        // second group of underline views.
                        setDefaultLineColor()
                        //开始结束时间
                        val start = mBindingView.tvSellingStart.text.toString()
                        val end = mBindingView.tvSellingEnd.text.toString()

                        val lowStart = mBindingView.tvSellingLowStart.text.toString()
                        val lowEnd = mBindingView.tvSellingLowEnd.text.toString()
                        if (ModeTimeUtil.checkJPModeTime(
                                this, start, end, lowStart, lowEnd,
                                mBindingView.viewStartTime2,
                                mBindingView.viewEndTime2,
                                mBindingView.viewLowStartTime2,
                                mBindingView.viewLowEndTime2
                            )
                        ) {
                            timeList.add(start + "_" + end + "_")
                            timeString = lowStart + "_" + lowEnd + "_"
                        } else {
                            return
                        }
                    }
                }

                // A normal user gets "0" with no connected device and "1" with one; any other user
                // type always gets "1".
                val isTemporaryTransfer = if (userTypeIsNormal()) {
                    if (BluetoothUtils.connectDevice == null) "0" else "1"
                } else {
                    "1"
                }

                // The four SOC values come from the bars' current progress, not from localData.
                // socReserve and intSmartChargingSoc are sent as null, and weatherWatch follows the
                // switch.
                mViewModel.setAllData(
                    mViewModel.localData.copy(
                        devSn = mViewModel.devId,
                        offPeakTimeList = ArrayList(timeList),
                        lowElectricityPriceTime = timeString,
                        workStatus = "${mode}",
                        temporaryTransfer = isTemporaryTransfer,
                        socReserve = null,
                        intSmartChargingSoc = null,
                        selfConsumptioinReserveSoc = "$selfValue",
                        weatherWatch = if (mBindingView.swWeather.isChecked) "1" else "0",
                        intelligentModeDischargeSoc = intelValue1,
                        intelligentModeChargingSoc = intelValue2,
                        sellingModeDischargeSoc = intelValue3,
                    )
                )
                // Logs localData after setAllData returns, which is whatever the view model holds
                // at that moment.
                LogUtil.d("set localData->${mViewModel.localData}")
            }

            // Each help icon builds a fresh dialog on every tap, with a title, a message and an OK
            // button only.
            R.id.tv_weather_helper -> {
                CommonDialog.Builder(this).apply {
                    setTitle(R.string.mod_weather_watch)
                    setConfirm(R.string.ok)
                    setMessage(R.string.mode_weather_tips)
                }.create().show()
            }

            R.id.iv_mode_self_help -> {
                CommonDialog.Builder(this).apply {
                    setTitle(R.string.text_save_model)
                    setConfirm(R.string.ok)
                    setMessage(R.string.jp_save_helper)
                }.create().show()
            }

            R.id.iv_intellect_mode_helper -> {
                CommonDialog.Builder(this).apply {
                    setTitle(R.string.text_intellect_model)
                    setConfirm(R.string.ok)
                    setMessage(R.string.jp_intellect_helper)
                }.create().show()
            }

            R.id.iv_selling_mode_helper -> {
                CommonDialog.Builder(this).apply {
                    setTitle(R.string.text_selling_model)
                    setConfirm(R.string.ok)
                    setMessage(R.string.jp_selling_helper)
                }.create().show()
            }

            R.id.iv_mode_back_up -> {
                CommonDialog.Builder(this).apply {
                    setTitle(R.string.text_backup_model)
                    setConfirm(R.string.ok)
                    setMessage(R.string.jp_backup_helper)
                }.create().show()
            }

            // Plus and minus step a bar by one. The code stops at 0 and 100, and SeekBar also
            // clamps to its own min, so on an off-grid screen minus at 10 leaves the bar at 10.
            // Changes reach localData through onProgressChanged.
            R.id.iv_self_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }

                val value = mBindingView.sbSelfConsumption.progress
                if (value < 100) {
                    mBindingView.sbSelfConsumption.progress = value + 1
                }
            }

            R.id.iv_self_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val value = mBindingView.sbSelfConsumption.progress
                if (value > 0) {
                    mBindingView.sbSelfConsumption.progress = value - 1
                }
            }

            // Same stepping for the charging bar, whose minimum is not raised off-grid.
            R.id.iv_intellect_charging_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }

                val value = mBindingView.sbIntellectCharging.progress
                if (value < 100) {
                    mBindingView.sbIntellectCharging.progress = value + 1
                }
            }

            R.id.iv_intellect_charging_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val value = mBindingView.sbIntellectCharging.progress
                if (value > 0) {
                    mBindingView.sbIntellectCharging.progress = value - 1
                }
            }

            // Same stepping for the intellect discharge bar.
            R.id.iv_intellect_discharge_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val value = mBindingView.sbIntellectDischarge.progress
                if (value < 100) {
                    mBindingView.sbIntellectDischarge.progress = value + 1
                }
            }

            R.id.iv_intellect_discharge_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val value = mBindingView.sbIntellectDischarge.progress
                if (value > 0) {
                    mBindingView.sbIntellectDischarge.progress = value - 1
                }
            }

            // Same stepping for the selling bar.
            R.id.iv_selling_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val value = mBindingView.sbSelling.progress
                if (value < 100) {
                    mBindingView.sbSelling.progress = value + 1
                }
            }

            R.id.iv_selling_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val value = mBindingView.sbSelling.progress
                if (value > 0) {
                    mBindingView.sbSelling.progress = value - 1
                }
            }

            // All eight time labels open the same picker on themselves; the type check guards the
            // cast to TextView.
            R.id.tv_intellect_start -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }

            R.id.tv_intellect_low_start -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }

            R.id.tv_intellect_end -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }

            R.id.tv_intellect_low_end -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }

            R.id.tv_selling_start -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }

            R.id.tv_selling_low_start -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }

            R.id.tv_selling_end -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }

            R.id.tv_selling_low_end -> {
                if (v is TextView) {
                    timePicker(v.text.toString(), v)
                }
            }
        }
    }

    /**
     * Resets the eight time underline views, four per panel, to the default colour before a time
     * check. For a user who is not normal and has no connected device, it shows bleDialog and
     * leaves the colours unchanged.
     */
    private fun setDefaultLineColor() {
        if (!userTypeIsNormal()) {
            if (BluetoothUtils.connectDevice == null) {
                bleDialog.show()
                return
            }
        }
        ContextCompat.getColor(this, R.color.color_333333).apply {
            //智能
            mBindingView.viewStartTime1.setBackgroundColor(this)
            mBindingView.viewEndTime1.setBackgroundColor(this)
            mBindingView.viewLowStartTime1.setBackgroundColor(this)
            mBindingView.viewLowEndTime1.setBackgroundColor(this)
            //售电
            mBindingView.viewStartTime2.setBackgroundColor(this)
            mBindingView.viewEndTime2.setBackgroundColor(this)
            mBindingView.viewLowStartTime2.setBackgroundColor(this)
            mBindingView.viewLowEndTime2.setBackgroundColor(this)
        }

    }

    /**
     * swWeather is the only control given this listener, so only its id is handled. The listener
     * also runs when the state collector changes the switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.sw_weather -> {
                mViewModel.localData = mViewModel.localData.copy(
                    weatherWatch = if (isChecked) "1" else "0"
                )
            }
        }

    }


    override fun hideSoftByEditViewIds(): IntArray = intArrayOf(R.id.et_electricity_price)

    override fun keyboardEnable(): Boolean = true


}
