/*
 * Lets the user view and change an energy storage device's work mode (1 self consumption, 2
 * time-of-use, 3 backup), its reserve SOC levels, weather watch, grid charging and two lists of
 * time windows with prices. ChangedViewModel's localData is the shared draft: each listener here
 * replaces it with a changed copy, the self and backup seek bars send it at once through setMode,
 * and the submit button builds one full copy and hands it to setAllData. View events from the
 * model drive the wait and Bluetooth dialogs and toasts. The mode is read again on every resume
 * and on every Bluetooth connection state emission. Before a time-of-use submit, rows are checked
 * for missing times, equal start and end, and overlaps.
 */
package com.velrelix.epcube.ui.activity.mode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.dp
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toDoubleString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityChangedModeBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.adapter.ErrorState
import com.velrelix.epcube.ui.adapter.PeakTimeAdapter
import com.velrelix.epcube.ui.adapter.PeakTimeBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.isVisitorUser
import com.velrelix.epcube.utils.ble.userBean
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import kotlinx.coroutines.launch

/**
 * 模式设置界面
 * 0x01 自我供应
 *
 * 0x02 分时电价
 *
 * 0x03 备份模式
 */
class ChangedModeActivity : BaseActivity<ActivityChangedModeBinding>(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Rows of the off-peak list shown in rvOffPeakTime; on submit each complete row becomes a
     * "start_end_price" string in offPeakTimeList.
     */
    internal val mOneAdapter: PeakTimeAdapter by lazy { PeakTimeAdapter() }

    /**
     * Rows of the peak list shown in rvPeakTime, packed the same way into peakTimeList.
     */
    internal val mTwoAdapter: PeakTimeAdapter by lazy { PeakTimeAdapter() }

    /**
     * Holds localData, the draft settings that every listener here replaces with a changed copy,
     * and performs the device reads and writes.
     */
    internal val mViewModel: ChangedViewModel by viewModels()

    /**
     * Reserve SOC for the EV charger, sent as evChargerReserveSoc on submit; the plus and minus
     * buttons and the clamp in the seek bar listener hold it between 10 and 90 once the bar has
     * moved.
     */
    var evChargerSocProgress = 10

    /**
     * 加载进度条对话框
     */
    internal val waitDialog: BaseDialog by lazy {
        // Shown and dismissed only through the ShowDialog and DismissDialog view events.
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * 蓝牙链接提示对话框
     */
    private val bleDialog: BaseDialog by lazy {
        // Shown on the ShowBleDialog view event; confirming opens DeviceConfigActivity with both
        // flags set to true.
        CommonDialog.Builder(this)
            .setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices)
            .setCancel(R.string.cancel)
            .setConfirm(R.string.connect)
            .setListener {
                startActivity(
                    Intent(this, DeviceConfigActivity::class.java).apply {
                        putExtra("IS_ONLY_CONFIG", true)
                        putExtra("IS_Dialog_Style", true)
                    })
                // The transition call must come right after startActivity so that it applies to
                // this launch, sliding the new screen in from the bottom.
                overridePendingTransition(com.brilevik.base.R.anim.window_bottom_in, com.brilevik.base.R.anim.fade_out)
            }.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to an empty id when no user or default device is loaded; the value is later
        // sent as deviceId on submit.
        mViewModel.devId = userBean?.defDevId ?: ""
        mBindingView.include.tvCenter.text = resources.getString(R.string.changed_mode_title)
        // Every id listed routes to onClick; a view left out of this list never reaches its branch
        // there.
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
            R.id.ivEvChargerSocModeHelper,
            R.id.ivEvChargerSocModeAdd,
            R.id.ivEvChargerSocModeMinus,
        )
        initListener()
        initAdapter()
        initViewState()
        // launchWhenResumed runs this block once, on the first resume; the repeatOnLifecycle block
        // in initViewState also fetches on that same resume and on every later one, so the first
        // resume requests the mode twice.
        lifecycleScope.launchWhenResumed {
            mViewModel.getDeviceMode()
        }
    }

    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(R.id.et_electricity_price)
    }

    override fun keyboardEnable(): Boolean {
        return true
    }


    /**
     * 初始化ViewModel的各种数据监听
     */
    private fun initViewState() {
        // ShowDialog and DismissDialog drive the wait dialog, ShowToast shows its message, and
        // ShowBleDialog opens the connection prompt.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)

                ViewEvent.ShowBleDialog -> bleDialog.show()
            }
        }

        // Both collectors run as children of one coroutine tied to the activity lifecycle, so they
        // are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            initViewStateLaunches(this@ChangedModeActivity)
            launch { collectModeState(mBindingView) }
            launch {
                // Each emitted state resets the allow switch through changedWithNoResponse, so the
                // update does not go back through the switch listener.
                mViewModel.modeStateFlow.collect {
                    // The switch shows on when the device reports allowChargingXiaGrid as "1".
                    changedWithNoResponse(it.allowChargingXiaGrid == "1")
                }
            }
        }

        lifecycleScope.launch {
            // Each connection state emission triggers a fresh mode read, whatever the new state
            // is.
            BluetoothUtils.connectState.collect { //collects connection state
                mViewModel.getDeviceMode()
            }
        }

        lifecycleScope.launch {
            // The block restarts each time the activity returns to RESUMED, so the mode is read
            // again after coming back from DeviceConfigActivity or any other screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mViewModel.getDeviceMode()
            }
        }
    }


    /**
     * 将输入框中的电价同步到数据
     *
     * @param mAdapter
     */
    private fun updateDate(mAdapter: PeakTimeAdapter) {
        // Typed prices live only in each row's EditText until copied here; remove and add call
        // this before notifyDataSetChanged rebinds the rows, so text already typed survives in the
        // beans. The cast needs a bound view with that id at every position.
        mAdapter.data.forEachIndexed { index, peakTimeBean ->
            peakTimeBean.price =
                (mAdapter.getViewByPosition(index, R.id.et_electricity_price) as EditText).text.toString()
        }
    }

    /**
     * 初始化各种监听事件
     */
    private fun initListener() {

        // Both switches share onCheckedChanged, where only the weather switch has a branch.
        mBindingView.swWeather.setOnCheckedChangeListener(this)
        mBindingView.swAllow.setOnCheckedChangeListener(this)

        //self consumption mode
        mBindingView.cbSelfConsumption.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) mViewModel.changedMode(1)
        }

        //backup mode
        mBindingView.cbBackupMode.setOnCheckedChangeListener { _, isCheck ->
            if (isCheck) mViewModel.changedMode(3)
        }

        //tou mode
        mBindingView.cbTouMode.setOnCheckedChangeListener { _, isCheck ->
            if (!isCheck) {
                // Unchecking time-of-use packs both lists into strings, stores them in localData
                // and calls setMode; checking it only asks the model to change to mode 2.
                val offPeakTime = ArrayList<String>()
                val touTime = ArrayList<String>()
                val priceList = ArrayList<String>()

                //非峰值时段
                mOneAdapter.data.forEach {
                    // Price rules: "" and "." become "0", a trailing dot is dropped ("12." gives
                    // "12"), and anything else passes unchanged; submit applies the same rules to
                    // both lists.
                    val price = it.price.run {
                        when {
                            this.isEmpty() -> "0"
                            this.length == 1 && this.contains(".") -> "0"
                            this[this.length - 1] == '.' -> substring(0, this.length - 1)
                            else -> this
                        }
                    }

                    // Only rows with both times become an entry, e.g. "22:00_06:00_0.5";
                    // incomplete rows are skipped silently here, whereas submit rejects them.
                    if (it.startTime.isNotEmpty() and it.endTime.isNotEmpty()) {
                        offPeakTime.add("${it.startTime}_${it.endTime}_$price")
                    }
                }

                //电价时间模式时段
                mTwoAdapter.data.forEach {
                    val price = it.price.run {
                        when {
                            this.isEmpty() -> "0"
                            this.length == 1 && this.contains(".") -> "0"
                            this[this.length - 1] == '.' -> substring(0, this.length - 1)
                            else -> this
                        }
                    }
                    if (it.startTime.isNotEmpty() && it.endTime.isNotEmpty()) {
                        touTime.add("${it.startTime}_${it.endTime}_$price")
                    }
                    priceList.add(price)
                }

                // Only the two time lists are replaced; the work status and other fields in
                // localData stay as they are when setMode runs.
                mViewModel.localData = (
                    mViewModel.localData.copy(
                        peakTimeList = touTime,
                        offPeakTimeList = offPeakTime
                    )
                )

                mViewModel.setMode()

                return@setOnCheckedChangeListener
            }

            mViewModel.changedMode(2)
        }

        //自我供应
        mBindingView.sbSelfConsumption.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // mode is the seek bar progress; each change, whether dragged or set by the plus and
            // minus buttons, is stored as selfConsumptioinReserveSoc and passed to setMode at
            // once.
            override fun onProgressChanged(seekBar: SeekBar, mode: Int, b: Boolean) {
                val text =
                    String.format(getString(R.string.text_reserve_soc), mode)
                // The highlight starts at the first place where the number appears in the
                // formatted label.
                val i = text.indexOf(mode.toString())
                mViewModel.localData = (
                    mViewModel.localData.copy(
                        selfConsumptioinReserveSoc = mode.toString()
                    )
                )
                mViewModel.setMode()
                mBindingView.tvReserveStart.text = text.toColorSpan(
                    IntRange(i, i + mode.toString().length),
                    ContextCompat.getColor(this@ChangedModeActivity, R.color.color_8cdfa5)
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        //备份模式
        mBindingView.sbBackupConsumption.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Works like the self consumption bar but writes backupPowerReserveSoc and updates the
            // backup label.
            override fun onProgressChanged(seekBar: SeekBar, mode: Int, b: Boolean) {
                val text =
                    String.format(getString(R.string.text_reserve_soc), mode)
                val i = text.indexOf(mode.toString())
                mViewModel.localData = (
                    mViewModel.localData.copy(
                        backupPowerReserveSoc = mode.toString()
                    )
                )
                mViewModel.setMode()
                mBindingView.tvBackupReserveStart.text = text.toColorSpan(
                    IntRange(i, i + mode.toString().length),
                    ContextCompat.getColor(this@ChangedModeActivity, R.color.color_8cdfa5)
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        //ev charger back up
        mBindingView.sbEvChargerSocModeConsumption.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Unlike the other two bars, this one only updates evChargerSocProgress and localData
            // and does not call setMode itself.
            override fun onProgressChanged(seekBar: SeekBar, mode: Int, b: Boolean) {
                if (mode >= 10 || mode <= 90) {
                    val text =
                        String.format(getString(R.string.text_reserve_soc), mode)
                    val i = text.indexOf(mode.toString())
                    evChargerSocProgress = mode
                    mViewModel.localData = (
                        mViewModel.localData.copy(
                            evChargerReserveSoc = evChargerSocProgress
                        )
                    )
                    mBindingView.tvEvChargerSocModeReserveStart.text = text.toColorSpan(
                        IntRange(i, i + mode.toString().length),
                        ContextCompat.getColor(this@ChangedModeActivity, R.color.color_8cdfa5)
                    )
                }
                // Setting the progress back to 90 or 10 fires this callback again with that value,
                // so a drag to 95 ends with 90 stored and shown.
                if (mode > 90) {
                    mBindingView.sbEvChargerSocModeConsumption.progress = 90
                }
                if (mode < 10) {
                    mBindingView.sbEvChargerSocModeConsumption.progress = 10
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    private fun initAdapter() {

        // Runs once on the first resume; each list starts with one empty row so there is always a
        // row to fill in.
        lifecycleScope.launchWhenResumed {
            //off peak
            mOneAdapter.setList(
                mutableListOf(
                    PeakTimeBean()
                )
            )
            mBindingView.rvOffPeakTime.run {
                itemAnimator = null
                adapter = mOneAdapter
            }
            // Click handling is bound per adapter, so both lists share the same picker, add and
            // remove behaviour.
            adapterListener(mOneAdapter)

            //tou
            mTwoAdapter.setList(
                mutableListOf(
                    PeakTimeBean()
                )
            )

            mBindingView.rvPeakTime.run {
                itemAnimator = null
                adapter = mTwoAdapter
            }
            adapterListener(mTwoAdapter)
        }

    }

    /**
     * mAdapter事件监听
     *
     * @param adapter
     */
    fun adapterListener(adapter: PeakTimeAdapter) {
        // peakTimeBean is read at click time, so the picker callbacks below compare against the
        // values the row held when the picker opened, not against later edits.
        adapter.setOnItemChildClickListener { _, view, position ->
            val peakTimeBean = adapter.getItem(position)
            when (view.id) {
                //开始时间
                R.id.tv_period_start -> {
                    val startTime = peakTimeBean.startTime
                    TimePicker(this).apply {
                        cancelView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        okView.setTextColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
                        cancelView.setText(R.string.cancel)
                        okView.setText(R.string.ok)

                        setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_272727
                            )
                        )

                        // The picked time becomes the row's start time; if it matches the row's
                        // end time, the row is marked EQUAL and a toast is shown, but the value is
                        // still saved.
                        setOnTimePickedListener { hour, minute, _ ->

                            val endTime = "${hour.toDoubleString()}:${minute.toDoubleString()}"
                            var peakErrorStatus = ErrorState.NORMAL

                            if (peakTimeBean.endTime.isNotEmpty() && peakTimeBean.endTime == endTime) {
                                peakErrorStatus = ErrorState.EQUAL
                                toast(getString(R.string.start_equal_end_time))
                            }
                            // setData swaps in a copy, so the bean held in peakTimeBean is no
                            // longer the list item after this.
                            adapter.setData(
                                position,
                                adapter.getItem(position)
                                    .copy(startTime = endTime, errorStatus = peakErrorStatus)
                            )
                            adapter.notifyItemChanged(position)
                        }
                        topLineView.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_4a4a4a
                            )
                        )
                        // Padding is given in raw pixels, while the curtain radius is converted
                        // from dp.
                        wheelLayout.setPaddingRelative(20, 10, 20, 50)
                        wheelLayout.hourWheelView.curtainCorner = 4
                        wheelLayout.hourWheelView.curtainRadius = 2.dp.toFloat()
                        wheelLayout.minuteWheelView.curtainCorner = 5
                        wheelLayout.minuteWheelView.curtainRadius = 2.dp.toFloat()

                        with(wheelLayout) {
                            setTimeMode(0)
                            setResetWhenLinkage(false)
                            setCyclicEnabled(true)
                            setCurvedEnabled(true)
                            setCurvedMaxAngle(45)
                            setItemSpace(70)
                            setCurtainColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_3e3e40
                                )
                            )
                            setCurtainEnabled(true)
                            setSelectedTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            // The wheel opens on the row's current start time when it splits on
                            // ":" into two parts, e.g. "07:30" gives 7 and 30; a non-numeric part
                            // becomes 0, and an empty value or any other shape opens at the
                            // current time.
                            if (startTime.isEmpty()) {
                                setDefaultValue(TimeEntity.now())

                            } else {
                                val split = startTime.split(":")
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
                    }.show()
                }

                //结束时间
                R.id.tv_period_end -> {
                    val endTime = peakTimeBean.endTime
                    val startTime = peakTimeBean.startTime

                    // An end time can only be picked after a start time, so this picker never
                    // leaves a row with an end and no start.
                    if (startTime.isEmpty()) {
                        toast(getString(R.string.select_start_time))
                        return@setOnItemChildClickListener
                    }

                    TimePicker(this).apply {
                        cancelView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        okView.setTextColor(ContextCompat.getColor(context, R.color.color_8cdfa5))
                        cancelView.setText(R.string.cancel)
                        okView.setText(R.string.ok)

                        setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_272727
                            )
                        )

                        setOnTimePickedListener { hour, minute, _ ->

                            val endTime = "${hour.toDoubleString()}:${minute.toDoubleString()}"
                            var peakErrorStatus = ErrorState.NORMAL

                            // Compares the picked time with the start time captured when the
                            // picker opened; a match marks the row EQUAL and shows a toast, but
                            // the value is still stored.
                            if (startTime == endTime) {
                                peakErrorStatus = ErrorState.EQUAL
                                toast(getString(R.string.start_equal_end_time))
                            }

                            adapter.setData(
                                position,
                                adapter.getItem(position)
                                    .copy(endTime = endTime, errorStatus = peakErrorStatus)
                            )
                            adapter.notifyItemChanged(position)
                        }
                        topLineView.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_4a4a4a
                            )
                        )
                        wheelLayout.setPaddingRelative(20, 10, 20, 50)
                        wheelLayout.hourWheelView.curtainCorner = 4
                        wheelLayout.hourWheelView.curtainRadius = 2.dp.toFloat()
                        wheelLayout.minuteWheelView.curtainCorner = 5
                        wheelLayout.minuteWheelView.curtainRadius = 2.dp.toFloat()

                        with(wheelLayout) {
                            setTimeMode(0)
                            setResetWhenLinkage(false)
                            setCyclicEnabled(true)
                            setCurvedEnabled(true)
                            setCurvedMaxAngle(45)
                            setItemSpace(70)
                            setCurtainColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_3e3e40
                                )
                            )
                            setCurtainEnabled(true)
                            setSelectedTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.white
                                )
                            )
                            // Same default rule as the start picker, applied to the row's end
                            // time.
                            if (endTime.isEmpty()) {
                                setDefaultValue(TimeEntity.now())

                            } else {
                                val split = endTime.split(":")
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
                    }.show()
                }

                //移除
                R.id.iv_remove -> {
                    // Prices are copied out of the EditTexts first, since the full rebind that
                    // follows would otherwise lose typed text.
                    updateDate(adapter)
                    adapter.data.removeAt(position)
                    adapter.notifyDataSetChanged()
                }

                //增加
                R.id.tv_add -> {
                    updateDate(adapter)
                    // The check is on the clicked row, not on the last row, so adding works from
                    // any row that has both times.
                    if (peakTimeBean.startTime.isEmpty() || peakTimeBean.endTime.isEmpty()) {
                        toast(getString(R.string.please_select_a_time_before_adding))
                        return@setOnItemChildClickListener
                    }
                    adapter.data.add(
                        PeakTimeBean()
                    )
                    adapter.notifyDataSetChanged()
                }


            }
        }
    }

    // OnClickListener
    override fun onClick(view: View) {
        when (view.id) {
            //提交
            R.id.btn_submit -> {
                // Visitors may not submit; the plus, minus and clear branches below repeat the
                // same check.
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }

                // Falls back to mode 3 when no work status is loaded yet or it is not a number.
                val mMode = mViewModel.localData.workStatus?.toIntOrNull() ?: 3
                // Switch states are sent as "1" for on and "0" for off.
                val isAutoMode = if (mBindingView.swWeather.isChecked) 1 else 0
                val mSelfShowLocationShowProgress = mBindingView.sbSelfConsumption.progress
                val mBackupLocationShowProgress = mBindingView.sbBackupConsumption.progress
                // These stay empty unless the mode is 2, so any other mode submits both time lists
                // empty.
                val offPeakTime = ArrayList<String>()
                val touTime = ArrayList<String>()

                val allowCharging = if (mBindingView.swAllow.isChecked) 1 else 0
                LogUtil.d("self->$mSelfShowLocationShowProgress backUp->$mBackupLocationShowProgress")
                when (mMode) {

                    //分时电价
                    2 -> {
                        val priceList = ArrayList<String>()

                        //非峰值时段
                        mOneAdapter.data.forEach {
                            val price = it.price.run {
                                when {
                                    this.isEmpty() -> "0"
                                    this.length == 1 && this.contains(".") -> "0"
                                    this[this.length - 1] == '.' -> substring(0, this.length - 1)
                                    else -> this
                                }
                            }

                            // Any off-peak row missing a time stops the whole submit, including
                            // the empty row the list starts with.
                            if (it.startTime.isNotEmpty() and it.endTime.isNotEmpty()) {
                                offPeakTime.add("${it.startTime}_${it.endTime}_$price")
                            } else {
                                toast(getString(R.string.please_select_off_peak_time))
                                return
                            }
                        }

                        //高峰时段
                        mTwoAdapter.data.forEach {
                            val price = it.price.run {
                                when {
                                    this.isEmpty() -> "0"
                                    this.length == 1 && this.contains(".") -> "0"
                                    this[this.length - 1] == '.' -> substring(0, this.length - 1)
                                    else -> this
                                }
                            }
                            // Peak rows with neither time are skipped, but a row with a start and
                            // no end stops the submit.
                            if (it.startTime.isNotEmpty() and it.endTime.isNotEmpty()) {
                                touTime.add("${it.startTime}_${it.endTime}_$price")
                            } else {
                                if (it.startTime.isNotEmpty() && it.endTime.isEmpty()) {
                                    toast(getString(R.string.please_select_mode_time))
                                    return
                                }
                            }
                            priceList.add(price)
                        }

                        // Rows from both lists that have both times are pooled, so overlaps are
                        // checked within each list and across the two.
                        val mTou = mOneAdapter.data
                        val mBack = mTwoAdapter.data
                        val allOffPeak = mutableListOf<PeakTimeBean>().apply {
                            addAll(mTou.filter { it.startTime.isNotEmpty() && it.endTime.isNotEmpty() })
                            addAll(mBack.filter { it.startTime.isNotEmpty() && it.endTime.isNotEmpty() })
                        }
                        //判断是否相等
                        allOffPeak.forEachIndexed { index, peakTimeBean ->
                            if (peakTimeBean.startTime == peakTimeBean.endTime) {
                                // Every pooled row's status is reset on each pass, which clears
                                // EQUAL marks left from an earlier submit.
                                peakTimeBean.errorStatus = ErrorState.EQUAL
                            } else {
                                peakTimeBean.errorStatus = ErrorState.NORMAL
                            }
                        }

                        // Any row whose start equals its end stops the submit; the refresh lets
                        // both lists show their EQUAL marks.
                        if (allOffPeak.any { it.errorStatus == ErrorState.EQUAL }) {
                            toast(getString(R.string.start_equal_end_time))
                            mOneAdapter.notifyDataSetChanged()
                            mTwoAdapter.notifyDataSetChanged()
                            return
                        }
                        // findStart and findEnd record the first overlapping pair; once findStart
                        // is set, both loops skip the remaining rows, so only that pair is marked
                        // OVERLAP.
                        var findStart: PeakTimeBean? = null
                        var findEnd: PeakTimeBean? = null

                        allOffPeak.forEachIndexed { index1, peakTimeBean1 ->
                            if (findStart == null) {
                                val currentStartLoc = getTimeInt(peakTimeBean1.startTime)
                                val currentEndLoc = getTimeInt(peakTimeBean1.endTime)
                                allOffPeak.forEachIndexed { index2, peakTimeBean2 ->
                                    if (index1 != index2 && findStart == null) {
                                        val otherStartLoc = getTimeInt(peakTimeBean2.startTime)
                                        val otherEndLoc = getTimeInt(peakTimeBean2.endTime)
                                        val otherListRange =
                                            getTimeRange(
                                                peakTimeBean2.startTime,
                                                peakTimeBean2.endTime
                                            )

                                        LogUtil.d("比对时间:当前时间{开始时间[${peakTimeBean1.startTime}],结束时间[${peakTimeBean1.endTime}]},比对的时间{开始时间[${peakTimeBean2.startTime}],结束时间[${peakTimeBean2.endTime}]}")
                                        LogUtil.d("比对时间:当前时间{开始时间[${currentStartLoc}],结束时间[${currentEndLoc}]},比对的时间{开始时间[${otherStartLoc}],结束时间[${otherEndLoc}]}")
                                        // A pair overlaps when the current row's start or end
                                        // minute falls inside the other row's ranges, ends
                                        // included: 08:00-10:00 against 10:00-12:00 overlaps
                                        // because end minute 600 lies in 600..720. Since every
                                        // ordered pair is tried, a window that encloses another is
                                        // caught when the inner one is the current row.
                                        var result =
                                            otherListRange.any { currentStartLoc in it.first..it.last }
                                        LogUtil.d(
                                            "比对时间:otherListRange:${otherListRange.size}"
                                        )

                                        if (result) {
                                            LogUtil.d("开始时间是否存在重叠$result")
                                        } else {
                                            result =
                                                otherListRange.any { currentEndLoc in it.first..it.last }
                                            if (result)
                                                LogUtil.d("结束时间是否存在重叠$result")
                                        }

                                        if (result) {
                                            peakTimeBean1.errorStatus = ErrorState.OVERLAP
                                            peakTimeBean2.errorStatus = ErrorState.OVERLAP
                                            findStart = peakTimeBean1
                                            findEnd = peakTimeBean2
                                            LogUtil.d("findStart in data1:${mTou.contains(findStart)},findEnd in data1:${mTou.contains(findEnd)}")
                                        } else {
                                            peakTimeBean1.errorStatus = ErrorState.NORMAL
                                            peakTimeBean2.errorStatus = ErrorState.NORMAL
                                        }
                                    }
                                }
                            }
                        }

                        if (findStart != null && findEnd != null) {
                            // Type 1 when both rows are in the off-peak list, 2 when both are in
                            // the peak list, and 0 when the pair spans the two lists; each type
                            // has its own toast.
                            val type = when {
                                //非高峰时段
                                mTou.contains(findStart) && mTou.contains(findEnd) -> 1
                                //高峰时段
                                mBack.contains(findStart) && mBack.contains(findEnd) -> 2
                                else -> 0
                            }

                            LogUtil.d("type:$type")

                            when (type) {
                                0 -> toast(getString(R.string.two_peak_time_overlap))
                                1 -> toast(getString(R.string.off_peak_time_overlap))
                                2 -> toast(getString(R.string.peak_time_overlap))
                                else -> toast(getString(R.string.unknown_error))
                            }
                            mOneAdapter.notifyDataSetChanged()
                            mTwoAdapter.notifyDataSetChanged()
                            return
                        }

                        // Refreshing after a clean pass also clears OVERLAP or EQUAL marks left on
                        // screen from an earlier attempt.
                        mOneAdapter.notifyDataSetChanged()
                        mTwoAdapter.notifyDataSetChanged()
                    }
                }

                // "1" when BluetoothUtils holds a connected device, "0" otherwise.
                val ifConnectPlc = if (BluetoothUtils.connectDevice == null) "0" else "1"
                // One full copy carries every setting at once: the mode comes from
                // localData.workStatus, while the seek bars, switches and EV value are read from
                // the screen here rather than from localData.
                mViewModel.setAllData(
                    mViewModel.localData.copy(
                        offPeakTimeList = offPeakTime,
                        peakTimeList = touTime,
                        workStatus = mMode.toString(),
                        selfConsumptioinReserveSoc = mSelfShowLocationShowProgress.toString(),
                        backupPowerReserveSoc = mBackupLocationShowProgress.toString(),
                        weatherWatch = isAutoMode.toString(),
                        allowChargingXiaGrid = allowCharging.toString(),
                        deviceId = mViewModel.devId,
                        ifConnectPLC = ifConnectPlc,
                        evChargerReserveSoc = evChargerSocProgress
                    )
                )

            }

            //返回
            R.id.iv_left -> finish()

            R.id.ivEvChargerSocModeHelper -> {
                CommonDialog.Builder(this)
                    .setTitle(R.string.ev_charging_outage)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.ev_charging_outage_content)
                    .create()
                    .show()
            }

            R.id.ivEvChargerSocModeAdd -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbEvChargerSocModeConsumption.progress
                // Steps of one keep the EV value between 10 and 90; setting the progress fires the
                // bar's listener, which stores the value.
                if (progress < 90)
                    mBindingView.sbEvChargerSocModeConsumption.progress = progress + 1
            }

            R.id.ivEvChargerSocModeMinus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbEvChargerSocModeConsumption.progress
                if (progress > 10)
                    mBindingView.sbEvChargerSocModeConsumption.progress = progress - 1
            }

            R.id.iv_backup_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbBackupConsumption.progress
                // The self and backup bars step between 0 and 100, and each step fires the bar's
                // listener, which calls setMode right away.
                if (progress < 100)
                    mBindingView.sbBackupConsumption.progress = progress + 1
            }

            R.id.iv_backup_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbBackupConsumption.progress
                if (progress > 0)
                    mBindingView.sbBackupConsumption.progress = progress - 1
            }

            R.id.iv_self_add -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbSelfConsumption.progress
                if (progress < 100)
                    mBindingView.sbSelfConsumption.progress = progress + 1
            }

            R.id.iv_self_minus -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                val progress = mBindingView.sbSelfConsumption.progress
                if (progress > 0)
                    mBindingView.sbSelfConsumption.progress = progress - 1
            }
            R.id.tv_clear -> {
                if (isVisitorUser()) {
                    toast(R.string.visitor_no_permission)
                    return
                }
                // The peak times are cleared only after the user confirms in the dialog.
                CommonDialog.Builder(this)
                    .setTitle(R.string.clear)
                    .setConfirm(R.string.ok)
                    .setMessage("${getString(R.string.clear_time)}")
                    .setListener {
                        mViewModel.clearPeakTime()
                    }.create().show()
            }

            R.id.tv_weather_helper -> {
                CommonDialog.Builder(this)
                    .setTitle(R.string.mod_weather_watch)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.mode_weather_tips)
                    .create()
                    .show()
            }
            //提示
            R.id.iv_mode_self_help -> {
                CommonDialog.Builder(this)
                    .setTitle(R.string.self_consumption)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.self_consumption_helper)
                    .create()
                    .show()
            }

            //提示
            R.id.iv_tou_mode_helper -> {
                CommonDialog.Builder(this)
                    .setTitle(R.string.mode_tou)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.tou_mode_helper)
                    .create()
                    .show()
            }

            //提示
            R.id.iv_backup_mode_helper -> {
                CommonDialog.Builder(this)
                    .setTitle(R.string.mode_backup)
                    .setConfirm(R.string.ok)
                    .setMessage(R.string.backup_mode_helper)
                    .create()
                    .show()
            }
        }
    }

    private fun getTimeRange(startTime: String, endTime: String): List<IntRange> {
        // Times are minutes since midnight; a window whose end comes before its start wraps past
        // midnight and is split in two, e.g. 22:00-06:00 gives 1320..1439 and 0..360.
        val currentStartLoc = getTimeInt(startTime)
        val currentEndLoc = getTimeInt(endTime)

        LogUtil.d("getTimeRange currentStartLoc:$currentStartLoc, currentEndLoc:$currentEndLoc")

        return if (currentEndLoc < currentStartLoc) {
            listOf(
                IntRange(currentStartLoc, getTimeInt("23:59")),
                IntRange(getTimeInt("00:00"), currentEndLoc)
            )
        } else {
            listOf(IntRange(currentStartLoc, currentEndLoc))
        }
    }

    private fun getTimeInt(time: String): Int {
        var timeNum = 0
        // Hours come from the text before the first colon and minutes from the text after the last
        // one, so "09:30" gives 9*60+30 = 570. A string without a colon gives 0, and a non-numeric
        // part makes toInt throw NumberFormatException.
        if (time.contains(":")) {
            val split1 = time.substring(0, time.indexOf(":")).toInt()
            val split2 = time.substring(time.lastIndexOf(":") + 1, time.length).toInt()
            timeNum = (split1 * 60) + split2
            LogUtil.d("split1:$split1 ,split2:$split2, timeNum:$timeNum")
        }
        return timeNum
    }

    /**
     * Only the weather switch is handled; it updates weatherWatch in localData without calling
     * setMode.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            // weather mode
            R.id.sw_weather -> {
                mViewModel.localData = (
                    mViewModel.localData.copy(weatherWatch = if (isChecked) "1" else "0")
                )
            }
        }
    }

    /**
     * Detaching the listener first keeps this programmatic update from reaching onCheckedChanged;
     * the listener is attached again right after.
     */
    internal fun changedWithNoResponse(isOpen: Boolean) {
        mBindingView.swAllow.run {
            setOnCheckedChangeListener(null)
            isChecked = isOpen
            setOnCheckedChangeListener(this@ChangedModeActivity)
        }
    }
}
