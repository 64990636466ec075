/*
 * Provides a debug screen for reading and editing a connected device's backup type, grid standard
 * and selling-power limit over Bluetooth. At start-up the view model is asked for the default grid
 * configuration list. Its results arrive through flows and are stored in the bean fields, and
 * refreshUi copies those fields into the widgets. The user edits the selections through drop-down
 * popups and the power-limit controls, and Submit validates them and sends them back through the
 * view model. Bluetooth connection state and incoming reads are also collected, so that the
 * configuration is reloaded on reconnect and device replies are passed to the view model.
 */
package com.velrelix.epcube.ui.activity.debug

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.filterNumber
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toNumberString
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.databinding.ActivityDebugGridAreaBinding
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigArea
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.eu.EUAutoTestActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.DebugGridViewModel
import com.velrelix.epcube.ui.activity.debug.viewmodel.SellingGridConfig
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@AndroidEntryPoint(BaseActivity::class)
class DebugGridAreaActivity: Hilt_DebugGridAreaActivity<ActivityDebugGridAreaBinding>(), View.OnClickListener {

    val mViewModel: DebugGridViewModel by viewModels()

    /**
     * Built lazily and shown whenever an action needs a device but BluetoothUtils has none;
     * confirming opens DeviceConfigActivity in configuration-only dialog style with a bottom-in
     * animation.
     */
    private val bleDialog: BaseDialog by lazy {
        CommonDialog.Builder(this).setTitle(R.string.warning_tips)
            .setMessage(R.string.tips_connect_devices).setCancel(R.string.cancel)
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

    /**
     * Shown and dismissed by the view model's ShowDialog/DismissDialog events; dismissing it also
     * ends the pull-to-refresh animation (see the listener added at the end of initView).
     */
    val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading).create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        mBindingView.include.tvCenter.setText(R.string.debug_grid_settings)
        setOnClickListener(
            this,
            R.id.layout_backup_type,
            R.id.layout_grid_standard,
            R.id.layout_puerto_rico,
            R.id.btn_submit,
            R.id.cb_power_limit1,
            R.id.cb_power_limit2,
            R.id.tv_power_limit_helper
        )
        // In the EU build the backup-type row is hidden, and the Puerto Rico row is relabelled as
        // the auto-test entry; onClick and refreshUi branch on the same flag.
        if (BaseApplication.isEU()) {
            mBindingView.layoutBackupType.visibility = View.GONE
            mBindingView.underLineBackUp.visibility = View.GONE
            mBindingView.tvPuertoRico.text = getString(R.string.text_auto_test)
        }
        // Turning the switch on with neither mode ticked ticks the absolute-power box, so an
        // enabled limit always starts with a mode chosen.
        mBindingView.swPowerLimit.setOnCheckedChangeListener { _, isChecked ->
            mBindingView.llEditGridLimit.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (isChecked && !mBindingView.cbPowerLimit1.isChecked && !mBindingView.cbPowerLimit2.isChecked) {
                mBindingView.cbPowerLimit1.isChecked = true
            }
        }

        mBindingView.etPowerLimit1.filterNumber(2)
        // Both watchers re-run the range check on every edit, so the error styling follows the
        // text as it is typed.
        mBindingView.etPowerLimit1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setEditRangeView()
            }

        })
        mBindingView.etPowerLimit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setEditRangeView()
            }

        })
        // The two selling fields are still null here, so the view model starts from
        // SellingGridConfig(0, null, null), which means the limit is off.
        mViewModel.setSellingGridConfig(SellingGridConfig(0, sellingPowerLimit, sellingPowerPercent))
        initObserver()
        // Deferred until the activity is resumed, so the first fetch happens once the screen is in
        // front.
        lifecycleScope.launchWhenResumed {
            mViewModel.fetchDefaultGridConfigList(
                context = this@DebugGridAreaActivity,
                area = GridConfigArea.OutSide
            )
        }
        // Without a connected device the spinner is stopped at once and the connect prompt is
        // shown instead of fetching.
        mBindingView.srlRefresh.setOnRefreshListener {
            if (BluetoothUtils.connectDevice == null) {
                mBindingView.srlRefresh.finishRefresh()
                bleDialog.show()
                return@setOnRefreshListener
            }
            mViewModel.fetchDefaultGridConfigList(
                context = this@DebugGridAreaActivity,
                area = GridConfigArea.OutSide
            )
        }
        waitDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                mBindingView.srlRefresh.finishRefresh()
            }

        })
    }

    /**
     * All error styling is cleared first, and then only the ticked mode is checked. An empty field
     * counts as valid while typing. Text that does not parse becomes -1 and fails; for example "8"
     * in the first field gives 8.0, which is outside 0.0..7.6 and shows the error line.
     */
    private fun setEditRangeView() {
        mBindingView.lvLimit1.setBackgroundColor(Color.parseColor("#333333"))
        mBindingView.tvOutLimit1.visibility = View.GONE
        mBindingView.lvLimit2.setBackgroundColor(Color.parseColor("#333333"))
        mBindingView.tvOutLimit2.visibility = View.GONE
        if (mBindingView.cbPowerLimit1.isChecked) {
            val text = mBindingView.etPowerLimit1.text.toString()
            val power = text.toDoubleOrNull() ?: -1.0
            val range = text.isEmpty() || power in 0.0..7.6
            mBindingView.lvLimit1.setBackgroundColor(Color.parseColor(if (range) "#333333" else "#FF5E45"))
            mBindingView.tvOutLimit1.visibility = if (range) View.GONE else View.VISIBLE
        }
        if (mBindingView.cbPowerLimit2.isChecked) {
            val text = mBindingView.etPowerLimit2.text.toString()
            val power = text.toIntOrNull() ?: -1
            val range = text.isEmpty() || power in 0..100
            mBindingView.lvLimit2.setBackgroundColor(Color.parseColor(if (range) "#333333" else "#FF5E45"))
            mBindingView.tvOutLimit2.visibility = if (range) View.GONE else View.VISIBLE
        }
    }

    /**
     * Hold the current selections; the popups replace them, and Submit writes them to the device.
     */
    var backupTypeBean: GridConfigBean? = null
    var gridStandardBean: GridConfigBean? = null
    /**
     * Copies of the beans as last received from resultGridListFlow; the shown code only assigns
     * them.
     */
    var currentBackupTypeBean: GridConfigBean? = null
    var currentGridStandardBean: GridConfigBean? = null
    /**
     * Stored as the entered value times 100, so an entry of 5.25 is kept as 525.
     */
    var sellingPowerLimit: Int? = null
    /**
     * Stored as an integer percentage, validated to 0..100 on submit.
     */
    var sellingPowerPercent: Int? = null
    /**
     * Dispatches on the clicked view's identity; every view except ivEndIcon was registered in
     * initView.
     */
    override fun onClick(view: View) {
        if (view == mBindingView.tvPowerLimitHelper) {
            CommonDialog.Builder(this).setTitle(R.string.warning_tips)
                .setConfirm(R.string.ok)
                .setMessage(R.string.text_limit_power_helper).create().show()
        } else if (view == mBindingView.layoutBackupType) {
            // The popup rows pair stringOptionValues with stringOptionNames by index. Picking a
            // row only replaces the local bean with a copy carrying the new stringValueIndex;
            // nothing is sent until Submit.
            backupTypeBean?.also {
                val mutableListOf = mutableListOf<ModeSelectPopup.ModelBean>()
                it.stringOptionValues.forEachIndexed { index, s ->
                    mutableListOf.add(ModeSelectPopup.ModelBean(stringInt = 0 , value = s, text = it.stringOptionNames[index]))
                }
                ModeSelectPopup.Builder(mBindingView.layoutBackupType.context).setList(mutableListOf)
                    .setListener { popupWindow, position, k ->
                        backupTypeBean = it.copy(stringValueIndex = position)
                        refreshUi()
                    }.create()
                    .showAsDropDown(mBindingView.tvBackupTypeState, 0, 0, Gravity.END)
            }

        } else if (view == mBindingView.layoutGridStandard) {
            gridStandardBean?.also {
                val mutableListOf = mutableListOf<ModeSelectPopup.ModelBean>()
                it.stringOptionValues.forEachIndexed { index, s ->
                    mutableListOf.add(ModeSelectPopup.ModelBean(stringInt = 0 , value = s, text = it.stringOptionNames[index]))
                }
                ModeSelectPopup.Builder(mBindingView.layoutGridStandard.context).setList(mutableListOf)
                    .setListener { popupWindow, position, k ->
                        gridStandardBean = it.copy(stringValueIndex = position)
                        refreshUi()
                    }.create()
                    .showAsDropDown(mBindingView.tvGridStandardState, 0, 0, Gravity.END)
            }
        } else if (view == mBindingView.layoutPuertoRico) {
            // In the EU build this row opens the auto-test screen and passes the grid standard
            // text shown on screen; otherwise it opens DebugGridActivity for the Puerto Rico area.
            if (BaseApplication.isEU()) {
                val intent = Intent(this, EUAutoTestActivity::class.java)
                intent.putExtra("KEY_AREA", mBindingView.tvGridStandardState.text)
                startActivity(intent)
            } else {
                val intent = Intent(this, DebugGridActivity::class.java)
                intent.putExtra("KEY_AREA", GridConfigArea.PuertoRico.areaName)
                startActivity(intent)
            }
        }  else if (view == mBindingView.include.ivEndIcon) {
            lifecycleScope.launch {
                mViewModel.loadConfigFromBle(
                    listOf(
                        backupTypeBean!!,
                        gridStandardBean!!
                    )
                )
            }
        } else if (view == mBindingView.btnSubmit) {
            if (BluetoothUtils.connectDevice == null) {
                bleDialog.show()
                return
            }
            // With the limit enabled but no mode ticked, both rows are marked as errors and
            // nothing is sent.
            if (mBindingView.swPowerLimit.isChecked && !mBindingView.cbPowerLimit1.isChecked && !mBindingView.cbPowerLimit2.isChecked) {
                mBindingView.lvLimit1.setBackgroundColor(Color.parseColor("#FF5E45"))
                mBindingView.tvOutLimit1.visibility = View.VISIBLE
                mBindingView.lvLimit2.setBackgroundColor(Color.parseColor("#FF5E45"))
                mBindingView.tvOutLimit2.visibility = View.VISIBLE
                return
            }
            // Only the ticked mode is validated and updated. The other mode's stored value, for
            // example one loaded from the device, is sent unchanged.
            if (mBindingView.cbPowerLimit1.isChecked) {
                val power = mBindingView.etPowerLimit1.text.toString().toDoubleOrNull() ?: -1.0
                val isError = power !in 0.0..7.6
                mBindingView.lvLimit1.setBackgroundColor(Color.parseColor(if (isError) "#FF5E45" else "#333333"))
                mBindingView.tvOutLimit1.visibility = if (isError) View.VISIBLE else View.GONE
                if (isError) {
                    return
                }
                // Scaled by 100 and rounded, so 7.6 becomes 760; refreshUi divides by 100.0 to
                // show it again.
                sellingPowerLimit = (power * 100).roundToInt()
            } else if (mBindingView.cbPowerLimit2.isChecked) {
                val power = mBindingView.etPowerLimit2.text.toString().toIntOrNull() ?: -1
                val isError = power !in 0..100
                mBindingView.lvLimit2.setBackgroundColor(Color.parseColor(if (isError) "#FF5E45" else "#333333"))
                mBindingView.tvOutLimit2.visibility = if (isError) View.VISIBLE else View.GONE
                if (isError) {
                    return
                }
                sellingPowerPercent = power
            }
            // Encodes the mode as 0 for off, 1 for absolute power and 2 for percentage; refreshUi
            // decodes the same values back into the switch and the boxes.
            val type = if (mBindingView.swPowerLimit.isChecked) {
                if (mBindingView.cbPowerLimit2.isChecked) 2 else 1
            } else 0
            mViewModel.setSellingGridConfig(SellingGridConfig(type, sellingPowerLimit, sellingPowerPercent))

            // The backup type is written only outside the EU, where its row is visible; the grid
            // standard is always written after it.
            if (!BaseApplication.isEU()) {
                mViewModel.setGridConfigToBle(backupTypeBean!!)
            }
            mViewModel.setGridConfigToBle(gridStandardBean!!)
        } else if (view == mBindingView.cbPowerLimit2) {
            // The two mode boxes act as a mutually exclusive pair, and the range check is redone
            // for the newly ticked one.
            mBindingView.cbPowerLimit1.isChecked = false
            setEditRangeView()
        } else if (view == mBindingView.cbPowerLimit1) {
            mBindingView.cbPowerLimit2.isChecked = false
            setEditRangeView()
        }
    }

    /**
     * 初始化监听结果
     */
    private fun initObserver() {
        // Dialog and toast requests from the view model are routed here; event kinds not listed
        // are ignored.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.DismissDialog -> waitDialog.dismiss()
                is ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.ShowBleDialog -> bleDialog.show()
                else -> {}
            }
        }
        lifecycleScope.launch {
            launch {
                // Each emitted list is matched by config name against the two known types, and
                // entries with other names are skipped. Both the editable and the current copy are
                // set before the rows are redrawn.
                mViewModel.resultGridListFlow.collect {
                    it.forEach { bean ->
                        if (bean.name == GridConfigBeanType.BackUpType.configName) {
                            backupTypeBean = bean
                            currentBackupTypeBean = bean
                        } else if (bean.name == GridConfigBeanType.GridStand.configName) {
                            gridStandardBean = bean
                            currentGridStandardBean = bean
                        }
                    }
                    refreshUi()
                }
            }
            launch {
                // If the list has several entries the last one wins; an empty list leaves the
                // fields unchanged and passes enable 0, which turns the limit switch off.
                mViewModel.sellingGridEvent.collect {
                    var enable = 0
                    it.forEach {
                        enable = it.sellingEnable
                        sellingPowerLimit = it.sellingPowerLimit
                        sellingPowerPercent = it.sellingPowerPercent
                    }
                    refreshUi(enable)
                }
            }

            launch {
                BluetoothUtils.connectState.collect {
                    when (it) {
                        // disconnected
                        2 -> {
                            // The disconnect toast appears only while this screen is in front, but
                            // the wait dialog is always closed so it cannot stay stuck.
                            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                toast(R.string.ble_disconnect)
                            }
                            waitDialog.dismiss()
                        }

                        // connected: reload the current configuration
                        3 -> {
                            // Reloading on reconnect needs both beans, so nothing happens if the
                            // first fetch has not returned them yet.
                            if (backupTypeBean != null && gridStandardBean != null) {
                                mViewModel.loadConfigFromBle(
                                    listOf(
                                        backupTypeBean!!,
                                        gridStandardBean!!
                                    )
                                )
                            }
                        }
                    }
                }
            }

            launch {
                mViewModel.showDialog.collect{
                    if (it) {
                        CommonDialog.Builder(this@DebugGridAreaActivity).setConfirm(R.string.ok)
                            .setTitle(R.string.warning_tips).setMessage(R.string.close_system)
                            .create()
                            .show()
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Device replies are forwarded only while resumed, together with both current beans,
            // so the view model can match each reply to a configuration.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(
                            listOf(
                                backupTypeBean!!,
                                gridStandardBean!!
                            ), it
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns its argument unchanged. A null argument leaves the power-limit widgets alone, so
     * calls made after a popup selection do not overwrite the user's limit input.
     */
    fun refreshUi(sellingEnable: Int? = null): Int? {
        backupTypeBean?.also {
            mBindingView.tvBackupTypeState.text = it.stringValue
        }
        gridStandardBean?.also {
            mBindingView.tvGridStandardState.text = it.stringValue

            // The Puerto Rico/auto-test row is shown only when the selected grid standard index
            // equals this area-specific index.
            val gridAreaIndex = if (BaseApplication.isEU()) 1 else 6
            if (it.stringValueIndex == gridAreaIndex) {
                mBindingView.viewUnderLinePuertoRico.visibility = View.VISIBLE
                mBindingView.layoutPuertoRico.visibility = View.VISIBLE
            } else {
                mBindingView.viewUnderLinePuertoRico.visibility = View.GONE
                mBindingView.layoutPuertoRico.visibility = View.GONE
            }
        }
        return sellingEnable?.also {
            mBindingView.swPowerLimit.isChecked = it != 0
            mBindingView.cbPowerLimit1.isChecked = it == 1
            mBindingView.cbPowerLimit2.isChecked = it == 2
            mBindingView.llEditGridLimit.visibility = if (it != 0) View.VISIBLE else View.GONE
            // Reverses the scaling in onClick, so a stored 525 is shown as 5.25 using
            // toNumberString(2); a null value clears the field.
            mBindingView.etPowerLimit1.setText(sellingPowerLimit?.let { (it / 100.0).toNumberString(2) } ?: "")
            mBindingView.etPowerLimit2.setText(sellingPowerPercent?.toString() ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying this request code and some data are handled; a missing bean extra
        // leaves the current selection as it is.
        if (REQUEST_CODE_CHANGE_CONFIG_LIST == requestCode && data != null) {
            val bean = data.getParcelableExtra<GridConfigBean>("KEY_BEAN_GRID_STANDARD")
                ?: return
            gridStandardBean = bean
            refreshUi()
        }
    }

    companion object {
        /**
         * Request code that onActivityResult checks to accept an updated grid standard bean.
         */
        const val REQUEST_CODE_CHANGE_CONFIG_LIST = 0x101
    }

}
