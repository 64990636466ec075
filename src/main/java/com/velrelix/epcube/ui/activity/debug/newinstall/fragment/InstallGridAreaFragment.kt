/*
 * Shows and edits a connected device's grid settings: a backup-type choice, a grid-standard
 * choice, and an optional export limit given either as a power value or as a percentage. Values
 * read through DebugGridViewModel flows fill the bean and selling fields, and refreshUi draws
 * them. A popup pick replaces a bean with a copy that carries the new option index. Edits and
 * check boxes run setEditRangeView and checkNextEnable, which flag out-of-range input and gate the
 * next button. On next, the selling config, the time for modelType 0 and the beans go to the view
 * model; a successful toast event then moves the host on after one second.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import com.brilevik.base.base.BaseFragment
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.filterNumber
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.toNumberString
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.FragmentDebugGridAreaBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.debug.DebugGridActivity
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigArea
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBean
import com.velrelix.epcube.ui.activity.debug.grid.GridConfigBeanType
import com.velrelix.epcube.ui.activity.debug.grid.eu.EUAutoTestActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.viewmodel.DebugGridViewModel
import com.velrelix.epcube.ui.activity.debug.viewmodel.SellingGridConfig
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The generic binding type gives mBindingView its view fields, and every registered view's click
 * arrives in the single onClick below.
 */
@AndroidEntryPoint(BaseFragment::class)
class InstallGridAreaFragment(
    listener: OnInstallListener? = null,
    fromInstall: Boolean? = true,
    modelType: Int? = 0
) : Hilt_InstallGridAreaFragment<FragmentDebugGridAreaBinding>(), View.OnClickListener {
    /**
     * Both values may be null. A null fromInstall still gets the install-mode button text in
     * initView, but it sets the view model's fromInstall to false.
     */
    init { arguments = bundleOf("fromInstall" to fromInstall, "modelType" to modelType) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    private val fromInstall get() = arguments?.get("fromInstall") as Boolean?
    val modelType get() = arguments?.get("modelType") as Int?

    companion object {
        // Matched in onActivityResult, where the returned bean replaces gridStandardBean.
        const val REQUEST_CODE_CHANGE_CONFIG_LIST = 257
    }

    /**
     * Scoped to this fragment, so each instance has its own view model, whose flows feed the bean
     * and selling fields.
     */
    private val mViewModel: DebugGridViewModel by viewModels()
    /**
     * Created on first use. ShowDialog and DismissDialog events show and hide it, and a Bluetooth
     * disconnect while resumed also dismisses it.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(requireContext())
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * The working copy that is shown in the backup row and sent on next. Each read result and each
     * popup pick replaces it. While it is null, tapping the row does nothing.
     */
    private var backupTypeBean: GridConfigBean? = null

    private var gridStandardBean: GridConfigBean? = null//电网标准

    /**
     * Assigned only from view model results, never from popup picks, so these keep the last values
     * read.
     */
    private var currentBackupTypeBean: GridConfigBean? = null
    private var currentGridStandardBean: GridConfigBean? = null

    //售电相关
    private var sellingPowerLimit: Int? = null
    /**
     * The limit is held in hundredths of the typed value, so 7.5 typed gives 750. The percent is
     * held as typed, from 0 to 100. Both start null, are filled by the selling flow or by next,
     * and keep their values when the other mode is chosen.
     */
    private var sellingPowerPercent: Int? = null

    /**
     * modelType 1 and EU builds both hide the backup row. Only EU builds relabel the Puerto Rico
     * row to open the auto test.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if(modelType==1){
            mBindingView.layoutBackupType.visibility = View.GONE
            mBindingView.underLineBackUp.visibility = View.GONE
        }

        if (fromInstall == false) {
            mBindingView.btnNext.text = getString(R.string.forget_submit)
            mBindingView.tvContentTitle.visibility = View.GONE
        }

        if (BaseApplication.isEU()) {
            mBindingView.layoutBackupType.visibility = View.GONE
            mBindingView.underLineBackUp.visibility = View.GONE
            mBindingView.tvPuertoRico.text = getString(R.string.text_auto_test)
        }

        // A null fromInstall counts as false here.
        mViewModel.fromInstall = fromInstall == true



        // All of these go through onClick. The switch has its own listener below.
        setOnClickListener(
            this,
            mBindingView.layoutBackupType,
            mBindingView.layoutGridStandard,
            mBindingView.layoutPuertoRico,
            mBindingView.btnNext,

            mBindingView.cbPowerLimit1,
            mBindingView.cbPowerLimit2,
            mBindingView.tvPowerLimitHelper
        )

        // Turning the switch on with neither box checked selects the power-value box, so an
        // enabled limit has a mode. Turning it off only hides the inputs and leaves the boxes and
        // texts as they are.
        mBindingView.swPowerLimit.setOnCheckedChangeListener { _, b ->
            mBindingView.llEditGridLimit.setVisibility(if (b) View.VISIBLE else View.GONE)
            if (b && !mBindingView.cbPowerLimit1.isChecked && !mBindingView.cbPowerLimit2.isChecked) {
                mBindingView.cbPowerLimit1.isChecked = true
            }
            checkNextEnable()
        }

        //输入限制
        mBindingView.etPowerLimit1.filterNumber(2)
        // Both fields revalidate on every edit, and that also refreshes the next button.
        mBindingView.etPowerLimit1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setEditRangeView()
            }
        })

        mBindingView.etPowerLimit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                setEditRangeView()
            }
        })
        // Sends a disabled config, type 0, with whatever limit values are held now. These are null
        // unless an earlier view of this fragment already set them.
        mViewModel.setSellingGridConfig(SellingGridConfig(0, sellingPowerLimit, sellingPowerPercent))

        initObserver()


        // The first fetch waits until the fragment is resumed. onRefreshUi fetches again on later
        // refreshes.
        lifecycleScope.launchWhenResumed {
            mViewModel.fetchDefaultGridConfigList(requireContext(), GridConfigArea.OutSide)
        }

        checkNextEnable()
    }

    /**
     * Warns when no device is connected but still fetches.
     */
    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--grid")
        if (com.velrelix.epcube.utils.ble.BluetoothUtils.connectDevice == null) {
            toast(R.string.ble_disconnect)
        }

        mViewModel.fetchDefaultGridConfigList(requireContext(), GridConfigArea.OutSide)
    }

    /**
     * Resets both rows to the normal look, then flags only the checked mode. An empty field counts
     * as valid here so that half-typed input is not flagged, while next treats empty as invalid.
     * Example: "7.7" parses to 7.7, which is outside 0..7.6, so the row is highlighted and the
     * out-of-range text appears.
     */
    private fun setEditRangeView() {
        checkNextEnable()

        mBindingView.lvLimit1.setBackgroundColor(Color.parseColor("#333333"))
        mBindingView.tvOutLimit1.visibility = View.GONE

        mBindingView.lvLimit2.setBackgroundColor(Color.parseColor("#333333"))
        mBindingView.tvOutLimit2.visibility = View.GONE

        if (mBindingView.cbPowerLimit1.isChecked) {
            val editStr = mBindingView.etPowerLimit1.text.toString()
            val editValue = editStr.toDoubleOrNull() ?: -1.0
            val isEnable = editStr.isEmpty() || editValue in 0.00..7.60
            mBindingView.lvLimit1.setBackgroundColor(Color.parseColor(if (isEnable) "#333333" else "#FF5E45"))
            mBindingView.tvOutLimit1.setVisibility(if (isEnable) View.GONE else View.VISIBLE)
        }

        if (mBindingView.cbPowerLimit2.isChecked) {
            val editStr = mBindingView.etPowerLimit2.text.toString()
            // toIntOrNull rejects decimals, so "50.5" becomes -1 and is flagged.
            val editValue = editStr.toIntOrNull() ?: -1
            val isEnable = editStr.isEmpty() || editValue in 0..100
            mBindingView.lvLimit2.setBackgroundColor(Color.parseColor(if (isEnable) "#333333" else "#FF5E45"))
            mBindingView.tvOutLimit2.setVisibility(if (isEnable) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Picks the branch by comparing the clicked view with each bound view.
     */
    override fun onClick(v: View) {
        if (v == mBindingView.tvPowerLimitHelper) {
            CommonDialog.Builder(requireContext())
                .setTitle(R.string.warning_tips)
                .setConfirm(R.string.ok)
                .setMessage(R.string.text_limit_power_helper)
                .create().show()
        } else if (v == mBindingView.layoutBackupType) {
            // With no read result there are no options to show.
            val bean = backupTypeBean ?: return

            // Each option value is paired with the name at the same index, so the names list must
            // be at least as long as the values list.
            val list = bean.stringOptionValues.mapIndexed { index, item ->
                ModeSelectPopup.ModelBean(0, item, text = bean.stringOptionNames[index])
            }.toMutableList()

            ModeSelectPopup.Builder(mBindingView.layoutBackupType.context)
                .setList(list)
                .setListener { _, position, model ->
                    backupTypeBean = bean.copy(stringValueIndex = position)
                    refreshUi()

                    // Picking the option at position 1 also shows a notice dialog.
                    if (position == 1) {
                        CommonDialog.Builder(requireContext())
                            .setTitle(R.string.warning_tips)
                            .setImage(R.drawable.ic_partial_home)
                            .setConfirm(R.string.ok)
                            .setMessage(R.string.title_install_cts_first)
                            .create().show()
                    }
                }.create().showAsDropDown(mBindingView.tvBackupTypeState, 0, 0, Gravity.END)
        }

        //电网标准
        else if (v == mBindingView.layoutGridStandard) {
            val bean = gridStandardBean ?: return

            val list = bean.stringOptionValues.mapIndexed { index, item ->
                ModeSelectPopup.ModelBean(0, item, text = bean.stringOptionNames[index])
            }.toMutableList()

            ModeSelectPopup.Builder(mBindingView.layoutGridStandard.context)
                .setList(list)
                .setListener { _, position, _ ->
                    gridStandardBean = bean.copy(stringValueIndex = position)
                    refreshUi()
                }.create().showAsDropDown(mBindingView.tvGridStandardState, 0, 0, Gravity.END)
        }

        //波多黎各参数配置
        else if (v == mBindingView.layoutPuertoRico) {
            if (BaseApplication.isEU()) {
                //EU跳转测试界面
                startActivity(Intent(context, EUAutoTestActivity::class.java).apply {
                    // Passes the displayed standard text, not an area name.
                    putExtra("KEY_AREA", mBindingView.tvGridStandardState.text)
                })
                return
            }

            // Non-EU builds open the grid debug screen for the Puerto Rico area. refreshUi shows
            // this row only for one standard index.
            startActivity(Intent(context, DebugGridActivity::class.java).apply {
                putExtra("KEY_AREA", GridConfigArea.PuertoRico.areaName)
                putExtra("IS_FROM_INSTALL", fromInstall == true)
            })
        }

        //下一步
        else if (v == mBindingView.btnNext) {
            // Without a connection, nothing is validated or sent, and the host shows its Bluetooth
            // dialog.
            if (BluetoothUtils.connectDevice == null) {
                listener.showBleDialog()
                return
            }

            // The switch is on but no mode is chosen, so both rows are flagged and the send stops.
            if (mBindingView.swPowerLimit.isChecked && !mBindingView.cbPowerLimit1.isChecked && !mBindingView.cbPowerLimit2.isChecked) {
                mBindingView.lvLimit1.setBackgroundColor(Color.parseColor("#FF5E45"))
                mBindingView.tvOutLimit1.setVisibility(View.VISIBLE)

                mBindingView.lvLimit2.setBackgroundColor(Color.parseColor("#FF5E45"))
                mBindingView.tvOutLimit2.setVisibility(View.VISIBLE)

                return
            }

            if (mBindingView.swPowerLimit.isChecked && mBindingView.cbPowerLimit1.isChecked) {
                val editStr = mBindingView.etPowerLimit1.text.toString()
                val editValue = editStr.toDoubleOrNull() ?: -1.0
                // Unlike setEditRangeView, empty text fails here because it parses to -1.0.
                val isEnable = editValue in 0.00..7.60
                mBindingView.lvLimit1.setBackgroundColor(Color.parseColor(if (isEnable) "#333333" else "#FF5E45"))
                mBindingView.tvOutLimit1.setVisibility(if (isEnable) View.GONE else View.VISIBLE)

                if (!isEnable) {
                    return
                }
                // Example: 7.55 gives 755. Rounding absorbs the floating-point error in the
                // product.
                sellingPowerLimit = (editValue * 100).roundToInt()

            } else if (mBindingView.swPowerLimit.isChecked && mBindingView.cbPowerLimit2.isChecked) {
                val editStr = mBindingView.etPowerLimit2.text.toString()
                val editValue = editStr.toIntOrNull() ?: -1
                val isEnable = editValue in 0..100
                mBindingView.lvLimit2.setBackgroundColor(Color.parseColor(if (isEnable) "#333333" else "#FF5E45"))
                mBindingView.tvOutLimit2.setVisibility(if (isEnable) View.GONE else View.VISIBLE)

                if (!isEnable) {
                    return
                }
                sellingPowerPercent = editValue
            }

            // The type is 0 when the switch is off, 2 when the percent box is checked and 1
            // otherwise. Example: switch on, percent box checked, 40 typed gives type 2 with
            // percent 40, and the limit keeps its previous value.
            val sellingType =
                if (mBindingView.swPowerLimit.isChecked) (if (mBindingView.cbPowerLimit2.isChecked) 2 else 1) else 0
            // The selling config is set before the beans are sent. Non-EU builds send the backup
            // bean and then the grid standard, EU builds send only the grid standard, and each
            // bean sent must already have been read or the !! throws.
            mViewModel.setSellingGridConfig(SellingGridConfig(sellingType, sellingPowerLimit, sellingPowerPercent))

            //下发时间
            if (modelType == 0) {
                // Only modelType 0 sends the time. A null modelType or 1 skips it.
                mViewModel.setTimeToBle()
            }
            //安规
            if(!BaseApplication.isEU()){
                //备电状态 蓝牙设置EU安全标准，不设置备电状态
                mViewModel.setGridConfigToBle(backupTypeBean!!)
            }

            //电网标准
            mViewModel.setGridConfigToBle(gridStandardBean!!)
        } else if (v == mBindingView.cbPowerLimit1) {
            // The boxes act as a pair in which checking one clears the other. Unchecking the
            // checked one leaves neither, and next then rejects the switch.
            mBindingView.cbPowerLimit2.isChecked = false
            setEditRangeView()

        } else if (v == mBindingView.cbPowerLimit2) {
            mBindingView.cbPowerLimit1.isChecked = false
            setEditRangeView()
        }
    }

    /**
     * Called once from initView. Events use observeEvent. The flows below are collected in
     * lifecycleScope for the fragment's whole life, except the read flow, which runs only while
     * resumed.
     */
    private fun initObserver() {
        mViewModel.viewEvent.observeEvent(this) { event ->
            when (event) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is ViewEvent.ShowToast -> {
                    toast(event.message)
                    if (event.isSuccess == true) {
                        // Gives the success toast a second to show before the host moves on. delay
                        // works because the observer block runs as a coroutine.
                        delay(1000)
                        listener.onInstallNext()
                    }
                }
                ViewEvent.ShowBleDialog -> {
                    listener.showBleDialog()
                }
                else -> {}
            }
        }

        lifecycleScope.launch {
            //监听配置结果列表
            launch {
                // A list may carry either config. A bean that is missing from a list keeps its
                // earlier value, and a bean that is present overwrites any unsent popup pick.
                mViewModel.resultGridListFlow.collect { gridList ->
                    gridList.forEach {
                        if (it.name == GridConfigBeanType.BackUpType.configName) {
                            backupTypeBean = it
                            currentBackupTypeBean = it
                        } else if (it.name == GridConfigBeanType.GridStand.configName) {
                            gridStandardBean = it
                            currentGridStandardBean = it
                        }
                    }
                    refreshUi()
                }
            }

            //售电
            launch {
                // Only the last item's values are kept. An empty list leaves the limit fields as
                // they are and calls refreshUi(0), which turns the switch off.
                mViewModel.sellingGridEvent.collect { list ->
                    var sellingType = 0
                    list.forEach {
                        sellingType = it.sellingEnable
                        sellingPowerLimit = it.sellingPowerLimit
                        sellingPowerPercent = it.sellingPowerPercent
                    }
                    refreshUi(sellingType)
                }
            }

            //蓝牙连接
            launch {
                // On reconnect, reading the config back needs both beans from an earlier result;
                // otherwise nothing is requested.
                com.velrelix.epcube.utils.ble.BluetoothUtils.connectState.collect {
                    when (it) {
                        2 -> {
                            //蓝牙断开
                            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                toast(R.string.ble_disconnect)
                                waitDialog.dismiss()
                            }
                        }
                        3 -> {
                            //蓝牙连接成功
                            if (backupTypeBean != null && gridStandardBean != null) {
                                mViewModel.loadConfigFromBle(listOf(backupTypeBean!!, gridStandardBean!!))
                            }
                        }
                        else -> {}
                    }
                }
            }

            launch {
                // Only true shows the notice; false is ignored.
                mViewModel.showDialog.collect {
                    if (it) {
                        CommonDialog.Builder(requireContext())
                            .setConfirm(R.string.ok)
                            .setTitle(R.string.warning_tips)
                            .setMessage(R.string.close_system)
                            .create().show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and restarts when it returns, so
            // reads emitted while it is paused are not handed on here. Each read is passed along
            // with both beans, which must already be set.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    com.velrelix.epcube.utils.ble.BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(listOf(backupTypeBean!!, gridStandardBean!!), it)
                    }
                }
            }
        }
    }

    /**
     * Ignores other request codes, missing data and a missing bean. The new bean is shown but is
     * not sent until next.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE_CHANGE_CONFIG_LIST == requestCode) {
            data ?: return
            val bean = data.getParcelableExtra<GridConfigBean>("KEY_BEAN_GRID_STANDARD")
                ?: return

            gridStandardBean = bean
            refreshUi()
        }
    }

    /**
     * With a null sellingType, the default, only the two choice rows are redrawn. A value also
     * resets the switch, the boxes and both texts from the held fields. Example: type 1 with limit
     * 750 gives switch on, the power box checked and 750 / 100.00 = 7.5 formatted by
     * toNumberString(2).
     */
    private fun refreshUi(sellingType: Int? = null) {
        backupTypeBean?.apply {
            mBindingView.tvBackupTypeState.text = stringValue
        }
        gridStandardBean?.run {
            mBindingView.tvGridStandardState.text = stringValue

            // The Puerto Rico row is shown only when the standard's index is 1 in EU builds or 6
            // otherwise.
            if (stringValueIndex == (if (BaseApplication.isEU()) 1 else 6)) {
                mBindingView.viewUnderLinePuertoRico.visibility = View.VISIBLE
                mBindingView.layoutPuertoRico.visibility = View.VISIBLE
            } else {
                mBindingView.viewUnderLinePuertoRico.visibility = View.GONE
                mBindingView.layoutPuertoRico.visibility = View.GONE
            }
        }

        if (sellingType != null) {
            sellingType.toInt().let {
                mBindingView.swPowerLimit.isChecked = it != 0
                mBindingView.cbPowerLimit1.isChecked = it == 1
                mBindingView.cbPowerLimit2.isChecked = it == 2
                mBindingView.llEditGridLimit.setVisibility(if (it == 0) View.GONE else View.VISIBLE)

                // setText fires the text watchers, so validation and the button state follow these
                // new texts.
                mBindingView.etPowerLimit1.setText(sellingPowerLimit?.let { value ->
                    (value / 100.00).toNumberString(2)
                } ?: "")
                mBindingView.etPowerLimit2.setText(sellingPowerPercent?.toString() ?: "")
            }
        }
    }

    /**
     * Uses the same ranges as next, so empty or unparsable text fails. With the switch off or no
     * box checked the button stays enabled. Example: switch on, power box checked and "8" typed
     * gives 8.0, which is outside 0..7.6, so the button is disabled with the cancel background.
     */
    private fun checkNextEnable() {
        val editStr1 = mBindingView.etPowerLimit1.text.toString()
        val editValue1 = editStr1.toDoubleOrNull() ?: -1.0
        val isEnable1 = editValue1 in 0.00..7.60

        val editStr2 = mBindingView.etPowerLimit2.text.toString()
        val editValue2 = editStr2.toIntOrNull() ?: -1
        val isEnable2 = editValue2 in 0..100

        var isEnableBtn = true
        if (mBindingView.swPowerLimit.isChecked) {
            if (mBindingView.cbPowerLimit1.isChecked) {
                isEnableBtn = isEnable1
            }
            if (mBindingView.cbPowerLimit2.isChecked) {
                isEnableBtn = isEnableBtn && isEnable2
            }
        }

        mBindingView.btnNext.isEnabled = isEnableBtn
        mBindingView.btnNext.setBackgroundResource(
            if (isEnableBtn) R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg
        )
        mBindingView.btnNext.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                when (isEnableBtn) {
                    true -> R.color.color_8cdfa5
                    else -> R.color.color_747474
                }
            )
        )
    }
}
