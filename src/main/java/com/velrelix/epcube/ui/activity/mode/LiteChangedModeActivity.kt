/*
 * Lets the user switch a lite device between self-consumption and TOU mode, set the reserve SOC,
 * edit off-peak and peak time slots, set grid charging, and submit it all to ChangedViewModel. The
 * seek bar and the grid-charging switch write into mViewModel.localData as they change; submit
 * then copies localData with the current widget values and the slot lists and passes it to
 * setAllData. The device mode is fetched again each time the screen resumes. View-model events
 * drive the shared wait dialog, toasts and the connect-device dialog, and changedWithNoResponse
 * lets device data set the switch without writing back into localData.
 */
package com.velrelix.epcube.ui.activity.mode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toColorSpan
import com.brilevik.base.ext.toDoubleString
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityChangedModeLiteBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.adapter.PeakTimeAdapter
import com.velrelix.epcube.ui.adapter.PeakTimeBean
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.isVisitorUser
import com.velrelix.epcube.utils.ble.userBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** Mode screen of lite devices: self-consumption (reserve SOC) or TOU (off-peak and peak slots, grid charging). */
@AndroidEntryPoint(BaseActivity::class)
class LiteChangedModeActivity : Hilt_LiteChangedModeActivity<ActivityChangedModeLiteBinding>(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    val mViewModel: ChangedViewModel by ViewModelLazy(
        ChangedViewModel::class, LiteChangedModeStoreProducer(this),
        LiteChangedModeFactoryProducer(this), LiteChangedModeExtrasProducer(null, this)
    )
    /**
     * Rows of the off-peak list (paired with rvOffPeakTime below); mTwoAdapter holds the peak
     * rows.
     */
    val mOneAdapter: PeakTimeAdapter by lazy(LiteChangedModeOneAdapterProvider)
    val mTwoAdapter: PeakTimeAdapter by lazy(LiteChangedModeTwoAdapterProvider)
    /**
     * Created once on first use and reused; shown and dismissed only through view events.
     */
    val waitDialog: BaseDialog by lazy { WaitDialog.Builder(this).setMessage(R.string.loading).create() }
    /**
     * Shown on ShowBleDialog; confirming opens DeviceConfigActivity with both flags set to true.
     */
    private val bleDialog: BaseDialog by lazy {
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
            }.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no user or no default device the id is an empty string.
        mViewModel.devId = userBean?.defDevId ?: ""
        mBindingView.include.tvCenter.text = getString(R.string.changed_mode_title)
        setOnClickListener(
            this, R.id.iv_left, R.id.btn_submit, R.id.iv_mode_self_help, R.id.iv_tou_mode_helper,
            R.id.iv_self_add, R.id.iv_self_minus, R.id.tv_clear
        )
        mBindingView.swAllow.setOnCheckedChangeListener(this)
        // Only checking a box calls changedMode (1 for self-consumption, 2 for TOU); unchecking
        // sends nothing.
        mBindingView.cbSelfConsumption.setOnCheckedChangeListener { _, checked -> if (checked) mViewModel.changedMode(1) }
        mBindingView.cbTouMode.setOnCheckedChangeListener { _, checked -> if (checked) mViewModel.changedMode(2) }
        mBindingView.sbSelfConsumption.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // For progress 30, the formatted text is searched for the first "30" and that
                // range is coloured.
                val text = String.format(getString(R.string.text_reserve_soc), progress)
                val i = text.indexOf(progress.toString())
                // Runs on every progress change, including those made by the add and minus
                // buttons, so localData always follows the bar.
                mViewModel.localData = mViewModel.localData.copy(selfConsumptioinReserveSoc = progress.toString())
                mBindingView.tvReserveStart.text = text.toColorSpan(
                    i..(i + progress.toString().length),
                    ContextCompat.getColor(this@LiteChangedModeActivity, R.color.color_8cdfa5)
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Each list starts with one empty row, because rows are added only from an existing row's
        // add button.
        listOf(mBindingView.rvOffPeakTime to mOneAdapter, mBindingView.rvPeakTime to mTwoAdapter).forEach { (rv, adapter) ->
            adapter.setList(listOf(PeakTimeBean()))
            // Item animations are off, so setData swapping in a copied row redraws it at once.
            rv.itemAnimator = null
            rv.adapter = adapter
            adapter.setOnItemChildClickListener { _, view, position -> onRowClick(adapter, view.id, position) }
        }
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> bleDialog.show()
            }
        }
        lifecycleScope.launch { observeViewState(this@LiteChangedModeActivity) }
        collectReadData()
        lifecycleScope.launch { BluetoothUtils.connectState.collect(ConnectionStateCollector(this@LiteChangedModeActivity)) }
        // Runs on every return to RESUMED, so coming back from DeviceConfigActivity fetches the
        // mode again.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { mViewModel.getDeviceMode() } }
    }

    /**
     * Suspends for as long as modeStateFlow is collected, so it must be called from a launched
     * coroutine.
     */
    suspend fun observeModeState() {
        mViewModel.modeStateFlow.collect(ModeStateCollector(this))
    }

    /**
     * An end time can be picked only after a start time, and a new empty row is appended only when
     * this row has both. Removing the only row leaves the list empty. Rows are immutable copies,
     * so edits replace the item at its position.
     */
    private fun onRowClick(adapter: PeakTimeAdapter, id: Int, position: Int) {
        val row = adapter.getItem(position)
        when (id) {
            R.id.tv_period_start -> pickTime(row.startTime) { adapter.setData(position, row.copy(startTime = it)) }
            R.id.tv_period_end -> if (row.startTime.isEmpty()) toast(R.string.select_start_time)
            else pickTime(row.endTime) { adapter.setData(position, row.copy(endTime = it)) }
            R.id.iv_remove -> adapter.removeAt(position)
            R.id.tv_add -> if (row.startTime.isEmpty() || row.endTime.isEmpty()) toast(R.string.please_select_a_time_before_adding)
            else adapter.addData(PeakTimeBean())
        }
    }

    /**
     * A current value such as "07:30" splits into 7 and 30 and becomes the wheel's default. Any
     * value that doesn't split into two parts, such as "", starts the wheel at the current time. A
     * part that doesn't parse falls back to 0.
     */
    private fun pickTime(current: String, onPicked: (String) -> Unit) {
        TimePicker(this).apply {
            cancelView.setText(R.string.cancel)
            okView.setText(R.string.ok)
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_272727))
            val split = current.split(":")
            wheelLayout.setDefaultValue(
                if (split.size == 2) TimeEntity.target(split[0].toIntOrNull() ?: 0, split[1].toIntOrNull() ?: 0, 0)
                else TimeEntity.now()
            )
            setOnTimePickedListener { hour, minute, _ -> onPicked("${hour.toDoubleString()}:${minute.toDoubleString()}") }
        }.show()
    }

    override fun onClick(view: View) {
        val seekBar = mBindingView.sbSelfConsumption
        when (view.id) {
            R.id.iv_left -> finish()
            R.id.btn_submit -> submit()
            // visitor() both blocks and toasts. The bounds keep progress within 0 to 100, and each
            // step triggers onProgressChanged.
            R.id.iv_self_add -> if (!visitor() && seekBar.progress < 100) seekBar.progress++
            R.id.iv_self_minus -> if (!visitor() && seekBar.progress > 0) seekBar.progress--
            R.id.tv_clear -> if (!visitor()) CommonDialog.Builder(this)
                .setTitle(R.string.clear)
                .setConfirm(R.string.ok)
                .setMessage(getString(R.string.clear_time))
                .setListener { mViewModel.clearPeakTime() }.create().show()
            R.id.iv_mode_self_help -> help(R.string.self_consumption, R.string.self_consumption_helper)
            R.id.iv_tou_mode_helper -> help(R.string.mode_tou, R.string.tou_mode_helper)
        }
    }

    /**
     * Has a side effect: for visitors it shows the no-permission toast, so call it once per
     * action.
     */
    private fun visitor(): Boolean = isVisitorUser().also { if (it) toast(R.string.visitor_no_permission) }

    private fun help(title: Int, message: Int) =
        CommonDialog.Builder(this).setTitle(title).setConfirm(R.string.ok).setMessage(message).create().show()

    /**
     * Submits the screen's state. With TOU checked, any filled row whose start equals its end
     * stops the submit with a toast. Rows missing a start or an end are then dropped silently, and
     * each kept row becomes "start_end". For example, off-peak rows ("22:00","06:00") and ("","")
     * give ["22:00_06:00"]. workStatus is "2" for TOU, otherwise "1".
     */
    private fun submit() {
        if (visitor()) return
        val tou = mBindingView.cbTouMode.isChecked
        // Off-peak and peak rows are checked together.
        val rows = mOneAdapter.data + mTwoAdapter.data
        if (tou && rows.any { it.startTime.isNotEmpty() && it.startTime == it.endTime }) {
            toast(R.string.start_equal_end_time)
            return
        }
        fun slots(adapter: PeakTimeAdapter) = ArrayList(adapter.data
            .filter { it.startTime.isNotEmpty() && it.endTime.isNotEmpty() }
            .map { "${it.startTime}_${it.endTime}" })
        mViewModel.setAllData(
            mViewModel.localData.copy(
                devId = mViewModel.devId,
                workStatus = if (tou) "2" else "1",
                selfConsumptioinReserveSoc = mBindingView.sbSelfConsumption.progress.toString(),
                allowChargingXiaGrid = if (mBindingView.swAllow.isChecked) "1" else "0",
                offPeakTimeList = ArrayList(slots(mOneAdapter)),
                peakTimeList = slots(mTwoAdapter),
            )
        )
    }

    /**
     * User toggles of the switch write "1" or "0" into localData right away.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mViewModel.localData = mViewModel.localData.copy(allowChargingXiaGrid = if (isChecked) "1" else "0")
    }

    /** Sets the grid-charging switch from device data without running its listener. */
    fun changedWithNoResponse(isOpen: Boolean) {
        // The listener is removed while the value is set, so a device-driven change doesn't write
        // to localData. It must be restored afterwards, or later user toggles would stop updating
        // localData.
        mBindingView.swAllow.run {
            setOnCheckedChangeListener(null)
            isChecked = isOpen
            setOnCheckedChangeListener(this@LiteChangedModeActivity)
        }
    }
}
