/*
 * Walks an installer through one entry page per hybrid unit, where each page holds a battery
 * quantity picked from a popup and four PV values. Pages are stored in the view model's hashMap,
 * keyed by page number, whenever the user leaves or submits a page. Next submits through the view
 * model. When configResultFlow reports success, the fragment either opens the guide dialog for the
 * next unit or, after the last unit, writes SN placeholders into the saved install state and calls
 * the listener. While resumed, Bluetooth read data goes to the view model, and each pvFlow value
 * refills the inputs from the stored entry for that page.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.data.requestbean.SnBean
import com.velrelix.epcube.databinding.FragmentHybridBatteryBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.HybridAdapter
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.NewPvAdapter
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.OnChangeListener
import com.velrelix.epcube.ui.activity.debug.newinstall.adapter.PvBean
import com.velrelix.epcube.ui.activity.debug.newinstall.dialog.InstallGuideDialog
import com.velrelix.epcube.ui.activity.debug.viewmodel.InverterEvent
import com.velrelix.epcube.ui.activity.debug.viewmodel.InverterViewModel
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.ModeSelectPopup
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.installKey
import com.velrelix.epcube.utils.ble.installStepBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InstallHybridBatteryFragment(listener: OnInstallListener? = null, fromInstall: Boolean? = true) :
    BaseFragment<FragmentHybridBatteryBinding>() {
    /**
     * fromInstall defaults to true. A null passed in is neither true nor false in the checks
     * below, so it keeps the install texts but sets the view model flag to false.
     */
    init { arguments = bundleOf("fromInstall" to fromInstall) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    private val fromInstall get() = arguments?.get("fromInstall") as Boolean?
    private val mViewModel: InverterViewModel by viewModels()
    /**
     * Shows one indicator per hybrid unit, numbered from 1, and highlights the current one.
     */
    private val mHybridAdapter by lazy { HybridAdapter() }
    /**
     * Holds the four PV entries of the page being edited.
     */
    private val mAdapter by lazy { NewPvAdapter() }

    /**
     * Fragment-side copy of the page number. The listeners read and write mViewModel.currentPage,
     * and each page change sets both.
     */
    var currentPage = 1

    /**
     * Shown and dismissed only by ShowDialog and DismissDialog view events.
     */
    private val waitDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading)
            .create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only an explicit false switches to the submit label and hides the content title.
        if (fromInstall == false) {
            mBindingView.btnNext.text = getString(R.string.forget_submit)
            mBindingView.tvContentTitle.visibility = View.GONE
        }
        mViewModel.fromInstall = fromInstall == true
        mBindingView.tvTitle.text = getString(R.string.battery_number_modules_qty, currentPage.toString())
        mBindingView.rvHybridList.adapter = mHybridAdapter
        // Starts with a single indicator until ressNumFlow delivers the unit count.
        mHybridAdapter.setList(listOf(1))
        mBindingView.rvList.adapter = mAdapter
        // Four rows start at zero, and the Next button stays disabled until each row passes its
        // isEmpty check.
        mAdapter.setList(listOf(PvBean(0), PvBean(0), PvBean(0), PvBean(0)))
        // Every text change in a row rechecks whether Next may be enabled.
        mAdapter.setListener(object :OnChangeListener{
            override fun setOnTextChangeListener() {
                checkNextEnable()
            }

        })
        initObserver()
        initListener()
        // Reads device data only once the fragment reaches RESUMED.
        lifecycleScope.launchWhenResumed {
            mViewModel.getData()
        }
        // Page 1 has no previous page, so Back starts disabled.
        backEnable(false)
        checkNextEnable()
    }

    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--battery")
        // Resets to page 1 and drops every stored page, so earlier entries are not reused.
        currentPage = 1
        mBindingView.tvTitle.text = getString(R.string.battery_number_modules_qty, currentPage.toString())
        mHybridAdapter.setList(listOf(1))
        mHybridAdapter.setCurrentPos(1)
        mHybridAdapter.notifyDataSetChanged()
        mAdapter.setList(listOf(PvBean(0), PvBean(0), PvBean(0), PvBean(0)))
        mViewModel.hashMap.clear()
        mViewModel.setPage(1)
        // Without a connected device this only warns. The read below is still requested.
        if (BluetoothUtils.connectDevice==null){
            toast(R.string.ble_disconnect)
        }
        mViewModel.getData()
        backEnable(false)
    }

    private fun initListener() {
        mBindingView.tvRess.setOnClickListener {
            ModeSelectPopup.Builder(requireContext()).setList(mViewModel.ressNumberList())
                .setListener { _, _, data ->
                    val old = data.stringInt
                    // Shows the chosen entry's string. Its digits are later parsed back with
                    // toIntOrNull, and non-numeric text falls back to 1.
                    mBindingView.tvRess.text = getString(old)
                }
                .create().showAsDropDown(mBindingView.tvRess, 0, 0, Gravity.END)
        }
        mBindingView.btnPrevious.setOnClickListener {
            val oldCount = mViewModel.currentPage
            val data = mAdapter.data
            val ress = mBindingView.tvRess.text.toString().toIntOrNull() ?: 1
            // Stores the current page before the page number changes, because the map key is the
            // current page.
            mViewModel.hashMap[mViewModel.currentPage] =
                InverterEvent(ress, data.map { it.pvValue })
            mViewModel.setPage(oldCount-1)
            currentPage = oldCount-1
            // For example, moving from page 2 to page 1 disables Back again.
            backEnable(mViewModel.currentPage>1)
            setHybridScrollView(mViewModel.currentPage)

        }
        mBindingView.btnNext.setOnClickListener {
            submitConfig()
        }
    }

    /**
     * Refuses to send while any row is empty. Otherwise it stores the page and asks the view model
     * to send it, and the outcome arrives through configResultFlow.
     */
    private fun submitConfig() {
        val data = mAdapter.data
        val value = data.any { it.isEmpty == true }
        if (value) {
            toast(getString(R.string.enter_correct_value))
        } else {
            val ress = mBindingView.tvRess.text.toString().toIntOrNull() ?: 1

            mViewModel.hashMap[mViewModel.currentPage] =
                InverterEvent(ress, data.map { it.pvValue })

            mViewModel.setData()
        }
    }

    /**
     * Toggles Back and swaps its background and icon between the green and grey drawables.
     */
    private fun backEnable(enable :Boolean){
        mBindingView.btnPrevious.apply {
            if (enable){
                isEnabled= true
                setBackgroundResource(R.drawable.iv_green_back_bg)
                setImageDrawable(resources.getDrawable(R.drawable.ic_back_white))
            }else{
                isEnabled = false
                setBackgroundResource(R.drawable.iv_gary_back_bg)
                setImageDrawable(resources.getDrawable(R.drawable.ic_back_gary))
            }
        }
    }

    private fun initObserver() {
        // Maps view model events to the wait dialog, toasts, or the listener's Bluetooth dialog.
        observeEvent(mViewModel.viewEvent, this) { event ->
            when (event) {
                is ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.DismissDialog -> waitDialog.dismiss()
                is ViewEvent.ShowToast -> toast(event.message)
                ViewEvent.ShowBleDialog->{
                    listener.showBleDialog()
                }
            }
        }
        //监听蓝牙连接状态
        lifecycleScope.launch {
            // State 1 re-reads device data. State 2 warns and closes the wait dialog only while
            // resumed. Other states are ignored.
            BluetoothUtils.connectState.collect { connectState ->
                when(connectState){
                    1->{
                        toast(R.string.request_success)
                        mViewModel.getData()
                    }
                    2->{
                        if (lifecycle.currentState == Lifecycle.State.RESUMED){
                            toast(R.string.ble_disconnect)
                            waitDialog.dismiss()
                        }
                    }
                    else -> {}
                }

            }
        }
        lifecycleScope.launch {
            // These collectors stop when the fragment leaves RESUMED and restart on the next
            // resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    BluetoothUtils.readFlow.collect {
                        mViewModel.eventData(it)
                    }
                }
                launch {
                    mViewModel.ressNumFlow.collect {
                        val list = ArrayList<Int>()
                        // For example, a count of 3 yields indicators [1, 2, 3], and a count of 0
                        // yields an empty list.
                        for (i in 0 until it)list.add(i+1)
                        mHybridAdapter.setList(list)
                    }
                }
                launch {
                    mViewModel.configResultFlow.collect {
                        if (it) {
                            // For example, with ressCount 3, a success on page 2 gives 3 and opens
                            // the guide for unit 3. A success on page 3 gives 4, which exceeds 3
                            // and finishes the flow.
                            val nextHybridNumber = mViewModel.currentPage +1
                            LogUtil.d("configResultFlow--nextHybridNumber:${nextHybridNumber},count:${mViewModel.ressCount}")
                            // Waits one second before moving on after a success.
                            delay(1000)
                            if (nextHybridNumber>mViewModel.ressCount){

                                // Moves the highlight past the last unit before saving and handing
                                // off to the listener.
                                mHybridAdapter.setCurrentPos(nextHybridNumber)
                                mHybridAdapter.notifyDataSetChanged()

                                saveJson()
                                listener.onInstallNext()
                            }else{
                                showHybridGuideDialog(nextHybridNumber,requireContext())
                            }
                        }
                    }
                }
                launch {
                    mViewModel.pvFlow.collect {
                        // On the last page the button reads submit or next, depending on
                        // fromInstall. Earlier pages show the next-hybrid label.
                        if (mViewModel.currentPage == mViewModel.ressCount){
                            if (fromInstall==false){
                                mBindingView.btnNext.text = getString(R.string.forget_submit)
                            }else{
                                mBindingView.btnNext.text = getString(R.string.next)
                            }
                        }else{
                            mBindingView.btnNext.text = getString(R.string.next_hybrid)
                        }
                        val list = ArrayList<PvBean>()
                        // A stored page refills its rows, with each voltage converted to Int, and
                        // its quantity. A page never stored gets four zeros and quantity 1.
                        mViewModel.hashMap[it]?.apply {
                            hybridVoltage.forEach { ress->
                                list.add(PvBean(ress.toInt()))
                            }
                            mBindingView.tvRess.text = qtyHybridBattery.toString()
                        } ?: run {
                            repeat(4) {
                                list.add(PvBean(0))
                            }
                            mBindingView.tvRess.text ="1"
                        }
                        mAdapter.setList(list)
                    }
                }
            }

        }
    }

    /**
     * Updates the title, indicator and button label for a page. It scrolls only when the page
     * number is below the indicator count.
     */
    private fun setHybridScrollView(hybridNumber :Int){
        mBindingView.tvTitle.text = getString(R.string.battery_number_modules_qty, hybridNumber.toString())
        mHybridAdapter.setCurrentPos(hybridNumber)
        mHybridAdapter.notifyDataSetChanged()
        if (hybridNumber<mHybridAdapter.data.size) {
            // For example, page 2 of 3 jumps to index 1 and then smooth-scrolls to index 2.
            mBindingView.rvHybridList.scrollToPosition(hybridNumber-1)
            mBindingView.rvHybridList.smoothScrollToPosition(hybridNumber)
        }
        // Units before the last offer next-hybrid. The last one shows submit or next, depending on
        // fromInstall.
        if (hybridNumber<mViewModel.ressCount){
            mBindingView.btnNext.text = getString(R.string.next_hybrid)
        }else{
            if (fromInstall==false){
                mBindingView.btnNext.text = getString(R.string.forget_submit)
            }else{
                mBindingView.btnNext.text = getString(R.string.next)
            }
        }
    }

    /**
     * 显示hybrid演示dialog
     */
    fun showHybridGuideDialog(index: Int,context: Context) {
        // Indexes 2 to 6 have their own image and texts. Index 1 and any other value use the first
        // set.
        cancelToast()
        val (imageId, titleId, contentId) = when (index) {
            2 -> Triple(R.drawable.icon_guide_hybrid2, R.string.guide_hybrid_title2, R.string.guide_hybrid_content2)
            3 -> Triple(R.drawable.icon_guide_hybrid3, R.string.guide_hybrid_title3, R.string.guide_hybrid_content3)
            4 -> Triple(R.drawable.icon_guide_hybrid4, R.string.guide_hybrid_title4, R.string.guide_hybrid_content4)
            5 -> Triple(R.drawable.icon_guide_hybrid5, R.string.guide_hybrid_title5, R.string.guide_hybrid_content5)
            6 -> Triple(R.drawable.icon_guide_hybrid6, R.string.guide_hybrid_title6, R.string.guide_hybrid_content6)
            else -> Triple(R.drawable.icon_guide_hybrid1, R.string.guide_hybrid_title1, R.string.guide_hybrid_content1) // index == 1 或其他情况默认值
        }
        InstallGuideDialog.Builder(context)
            .setTitle(titleId)
            .setUiContent(contentId)
            .setUiContent2("")
            .setUiImage(imageId)
            .setListener {
                // Runs when the dialog's listener fires: it saves the page just confirmed under
                // its old number, then switches to index. Back is enabled for any index above 1.
                backEnable(index>1)
                val data = mAdapter.data
                val ress = mBindingView.tvRess.text.toString().toIntOrNull() ?: 1
                mViewModel.hashMap[mViewModel.currentPage] =
                    InverterEvent(ress, data.map { it.pvValue })
                mViewModel.setPage(index)
                setHybridScrollView(index)
                currentPage = index
            }
            .create()
            .show()
    }
    /**
     * Enables Next only when no row reports isEmpty, and recolours the button to match.
     */
    private fun checkNextEnable() {
        var allValid = true

        for (item in mAdapter.data) {
            if (item.isEmpty == true) {
                allValid = false
            }
        }

        mBindingView.btnNext.apply {
            isEnabled = allValid
            setBackgroundResource(if (allValid) R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg)
            setTextColor(ContextCompat.getColor(requireContext(), if (allValid) R.color.color_8cdfa5 else R.color.color_747474))
        }
    }
    // 每个 hybrid 对应一个 SnBean，snList 按电池数量填充空串
    fun saveJson() {
        // Builds one SnBean per stored page in the map's iteration order. Inverter and base SNs
        // are left empty.
        var snList = mutableListOf<SnBean>()
        mViewModel.hashMap.forEach { (key, value) ->
            val batterySnList = mutableListOf<String>()
            // The list gets one entry per battery. For example, qtyHybridBattery 3 gives a
            // batterySnList of three empty strings.
            repeat(value.qtyHybridBattery) {
                batterySnList.add("")
            }
            // One SnBean per stored page.
            snList.add(SnBean(inverterSn = "", batterySnList = batterySnList, baseSn = ""))

        }

        // 将结果赋给 snData
        val snData = mapOf("snData" to snList)
        // Logs the same JSON that is stored next.
        LogUtil.d("set snData--${GsonUtils.toJson(snData)}")
        // Replaces only bindDeviceSnJson in a copy of installStepBean and saves it under
        // installKey.
        MMKVUtil.encode(
            installKey, installStepBean.copy(
                bindDeviceSnJson = GsonUtils.toJson(snData)
            )
        )
    }


}
