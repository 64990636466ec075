/*
 * Collects a device name, an SG serial and, for each hybrid unit, a column of serial numbers
 * (inverter first, batteries in between, base last), checks them and passes them to the view
 * model. The rows are built from the JSON saved in the install step bean, both when the view is
 * created and on each refresh. They are written back as JSON in onPause. Tapping a row asks for
 * camera permission and then opens a scanner; its result is written into the row remembered by
 * scanHybridPos and scanHybridSnPos. View model events drive a wait dialog, toasts and the BLE
 * dialog, and a successful bind moves the listener to the next step.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.helper.Permission
import com.dynamsoft.dbr.BarcodeReader
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.requestbean.SnBean
import com.velrelix.epcube.databinding.FragmentInstallHybridBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.DBRScanActivity
import com.velrelix.epcube.ui.activity.config.ScanActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.SnJsonToBean
import com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel.InstallHybridNumberModel
import com.velrelix.epcube.ui.adapter.HybridInfoBean
import com.velrelix.epcube.ui.adapter.HybridInfoListAdapter
import com.velrelix.epcube.ui.adapter.HybridSnBean
import com.velrelix.epcube.ui.adapter.OnSnListener
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.getInstallKey
import com.velrelix.epcube.utils.ble.getInstallStepBean
import com.velrelix.epcube.utils.local.getLocal
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hybrid Number
 */
class InstallHybridFragment(listener: OnInstallListener? = null, modelType: Int? = 0) :
    BaseFragment<FragmentInstallHybridBinding>(), View.OnClickListener {
    /**
     * Stores modelType in the arguments bundle at construction so the getter below can read it
     * back; initView checks it for 1.
     */
    init { arguments = bundleOf("modelType" to modelType) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    val modelType get() = arguments?.get("modelType") as Int?

    private var scanHybridSnPos = 0//扫描的设备位置

    /**
     * Both positions are set together in onSelected before the permission request, and are read
     * later by getTitle and the scan result callback as
     * mAdapter.data[scanHybridPos].deviceList[scanHybridSnPos].
     */
    private var scanHybridPos = 0//扫描的resetHybrid位置

    //是否成功创建创建二维码组件
    var initDbrSuccess = false

    //相机权限
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
            //允许权限为false的集合
            val splitMap = result.filterValues { !it }
            // The list is only checked for emptiness; any denied permission skips the scanner
            // launch.
            val deniedList = ArrayList(splitMap.keys)
            if (deniedList.isNotEmpty()) {
                // Permissions that can still show a rationale fall under DENIED and only get a
                // toast. Those that cannot, which on Android includes ones denied with "don't ask
                // again", fall under EXPLAINED and get a dialog leading to settings.
                val groupList = splitMap.keys.groupBy { permission ->
                    if (shouldShowRequestPermissionRationale(permission))
                        "DENIED"
                    else
                        "EXPLAINED"
                }
                if (groupList["DENIED"] != null) {
                    toast(R.string.camera_permission_request)
                }
                if (groupList["EXPLAINED"] != null) {
                    CommonDialog.Builder(requireContext())
                        .setConfirm(R.string.ok)
                        .setTitle(R.string.warning_tips)
                        .setCancel(R.string.cancel)
                        .setMessage(R.string.camera_permission_request)
                        .setListener(
                            object : CommonDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog) {//确定
                                    // Opens the app's system settings page so camera access can be
                                    // granted by hand.
                                    startActivity(requireContext().getAppDetailSettingIntent())
                                }
                            }
                        )
                        .create()
                        .show()
                }
            } else {
                LogUtil.d("getLocal isUS:${isUS},initDbrSuccess:${initDbrSuccess}")
                // The barcode reader screen is used only when the locale is not CN and the license
                // check succeeded; otherwise ScanActivity is used. Both get a title from getTitle,
                // which depends on the stored row positions.
                if (isUS && initDbrSuccess)
                    toHomePage.launch(
                        Intent(context, DBRScanActivity::class.java).putExtra("title", getTitle())
                    )
                else
                    toHomePage.launch(
                        Intent(context, ScanActivity::class.java).putExtra("title", getTitle())
                    )
            }
        }


    //跳转回调
    private val toHomePage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data?.getStringExtra("data")
            // Only result code 200 writes the scan back; any other result leaves the row
            // untouched.
            if (it.resultCode == 200) {
                val newList = mAdapter.data[scanHybridPos].deviceList
                // Dashes are stripped, so "AB-12-C" is stored as "AB12C", and missing data stores
                // an empty string. The list is changed in place and then set through a copied bean
                // so the adapter updates that unit.
                newList[scanHybridSnPos].name = data?.replace("-", "") ?: ""
                mAdapter.setData(scanHybridPos, mAdapter.data[scanHybridPos].copy(deviceList = newList))
            }
        }

    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create()
    }
    private val mViewModel by viewModels<InstallHybridNumberModel>()
    private val mAdapter by lazy { HybridInfoListAdapter() }
    /**
     * Stays true until the resume collector below works it out from the locale.
     */
    var isUS = true
    /**
     * The text fields are filled last, after the watchers and adapter are set up, so their setText
     * calls run checkNextEnable against the loaded rows.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // For modelType 1 the serial section is labelled as a smart box serial.
        if (modelType == 1) {
            mBindingView.tvSnTitle.text = getString(R.string.text_smart_box_sn)
        }
        nextObserver()
        setOnClickListener(this, mBindingView.btnNext)
        initAdapter()
        initObserver()
        initDbr()
        getInstallStepBean().apply {
            mBindingView.etDeviceName.setText(deviceName)
            mBindingView.tvSgsn.setText(sgSn)
        }
    }

    /**
     * Reloads the name, the SG serial and the rows from the saved step bean each time the page is
     * refreshed.
     */
    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--hybrid")
        getInstallStepBean().apply {
            mBindingView.etDeviceName.setText(deviceName)
            mBindingView.tvSgsn.setText(sgSn)
        }
        setAdapterData()
    }

    /**
     * initDbrSuccess stays false until the callback reports success, so the permission callback
     * uses ScanActivity until then.
     */
    private fun initDbr() {
        BarcodeReader.initLicense(BaseApplication.dbrLicense) { isSuccess: Boolean, error: Exception ->
            initDbrSuccess = isSuccess
            if (!isSuccess) {
                val message = error.message
                LogUtil.d("DBRLicenseVerification Error:$message")
            }
        }
    }

    private fun initObserver() {
        // Maps view model events to the wait dialog, toasts and the host's BLE dialog; other
        // events are ignored.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> {//关闭进度条
                    waitDialog.dismiss()
                }

                ViewEvent.ShowDialog -> {//开启进度条
                    waitDialog.show()
                }

                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }

                ViewEvent.ShowBleDialog->{
                    listener.showBleDialog()
                }
                else -> {}
            }
        }

        lifecycleScope.launch {
            // Runs again on every resume: a null locale or country code CN sets isUS to false.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val locale = context?.getLocal(locale = Locale.ENGLISH)
                isUS = !(locale == null || "CN" == locale.countryCode)
                LogUtil.d("getLocal isUS:${isUS}")
            }
        }
        lifecycleScope.launch {
            launch {
                // Collected for as long as the lifecycle scope lives, not only while resumed. Each
                // result clears every warning and then marks only the rows whose name equals the
                // reported snItem.
                mViewModel.checkSnFlow.collect { checkSnBean ->
                    toast(checkSnBean.msg)
                    mAdapter.data.forEach {
                        it.deviceList.forEachIndexed { index, hybridSnBean ->
                            it.deviceList[index].isWarning = false
                            if (checkSnBean.snItem == hybridSnBean.name) {
                                it.deviceList[index].isWarning = true
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Collected only while resumed. Every emission shows a success toast, but the
                    // install advances only when first is true, after a one second delay.
                    mViewModel.bindDeviceFlow.collect {
                        toast(BaseApplication.context.getString(R.string.request_success))
                        if (it.first) {
                            delay(1000)
                            listener.onInstallNext()
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        setAdapterData()
        // The pager builds this page beside the one before it, which may save the SN layout only
        // later (the lite smart box page does), so the layout is read again when the page shows.
        setNeedRefresh(true)
        mBindingView.rvHybridList.adapter = mAdapter
        mAdapter.listener = object : OnSnListener {
            // Remembers which unit and row was tapped, then requests the camera permission group;
            // the scan starts from the permission callback.
            override fun onSelected(hybridPos: Int, hybridSnPos: Int) {
                scanHybridPos = hybridPos
                scanHybridSnPos = hybridSnPos
                permission.launch(Permission.Group.CAMERA)
            }

            override fun setOnTextChangeListener() {
                checkNextEnable()
            }
        }
    }

    /**
     * Builds one unit per saved entry in the order inverter, batteries, base, with null serials as
     * empty strings. An entry with two batteries gives four rows: 0 inverter, 1 and 2 battery, 3
     * base. Titles use a 1-based index.
     */
    private fun setAdapterData() {
        val snData = getJsonSet().snData
        val data = mutableListOf<HybridInfoBean>()
        (0 until snData.size).forEach {
            val snList = mutableListOf(
                HybridSnBean(
                    snData[it].inverterSn ?: ""
                )
            )
            snData[it].batterySnList?.forEach { snBean ->
                snList.add(HybridSnBean(snBean))
            }
            snList.add(HybridSnBean(snData[it].baseSn ?: ""))
            data.add(
                HybridInfoBean(
                    String.format(
                        getString(R.string.text_hybrid_info),
                        it + 1
                    ), snList
                )
            )
        }
        mAdapter.setList(data)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Checks run in order and each failure returns: device name, each unit's first serial,
            // clash with the SG serial, duplicates, length. Only if all pass does checkSn run.
            R.id.btn_next -> {
                if (mBindingView.etDeviceName.text.toString().isEmpty()){
                    toast(R.string.please_enter_device_name)
                    return
                }
                var snNull = false
                mAdapter.data.forEach {
                    if (it.deviceList.isNotEmpty()) {
                        // Only the first row of each unit (the inverter) is required; the other
                        // rows may stay empty.
                        it.deviceList[0].isWarning = it.deviceList[0].name.isNullOrEmpty()
                        if (it.deviceList[0].name.isNullOrEmpty()) {
                            snNull = true
                        }
                    }
                }
                if (snNull) {
                    toast(R.string.please_enter_sn)
                    mAdapter.notifyDataSetChanged()
                    return
                }
                // Empty names are skipped, so blank optional rows are never compared or
                // length-checked.
                val hybridSnList = mutableListOf<String>()
                mAdapter.data.forEach {
                    it.deviceList.forEach { hybridSnBean ->
                        if (hybridSnBean.name.isNotEmpty()) {
                            hybridSnList.add(hybridSnBean.name)
                        }
                    }
                }
                val sgsn = mBindingView.tvSgsn.text.toString()
                // An SG serial equal to any entered serial marks those rows and stops.
                if (sgsn.isNotEmpty() && hybridSnList.contains(sgsn)) {
                    toast(R.string.sgsn_repeats)
                    mAdapter.data.forEach {
                        it.deviceList.forEachIndexed { index, s ->
                            it.deviceList[index].isWarning = false
                            if (sgsn == s.name) {
                                it.deviceList[index].isWarning = true
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                    return
                }
                // Groups equal serials; for example ["A","B","A"] gives {A=[A,A], B=[B]}, and the
                // filter keeps only A.
                val set = hybridSnList.groupBy { s -> s }
                val data = set.filter { entry ->
                    entry.value.size > 1
                }
                mAdapter.data.forEach {
                    it.deviceList.forEachIndexed { index, s ->
                        it.deviceList[index].isWarning = false
                        if (it.deviceList[index].name in data.keys) {
                            it.deviceList[index].isWarning = true
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()
                if (data.keys.isNotEmpty()) {
                    toast(R.string.sn_repeats)
                    return
                }

                // Every non-empty serial must be exactly 21 characters long; the rows with any
                // other length are marked.
                val snLengthList = hybridSnList.filter {
                    it.length != 21
                }

                mAdapter.data.forEach {
                    it.deviceList.forEachIndexed { index, s ->
                        it.deviceList[index].isWarning = false
                        if (it.deviceList[index].name in snLengthList) {
                            it.deviceList[index].isWarning = true
                        }
                    }
                }
                mAdapter.notifyDataSetChanged()

                if (snLengthList.isNotEmpty()) {
                    toast(R.string.sn_length_invalid)
                    return
                }
                // Passes the current step bean, the flat list of non-empty serials and the
                // per-unit structure built by getJsonList.
                mViewModel.checkSn(getInstallStepBean(), hybridSnList, getJsonList())
            }
        }
    }

    /**
     * Saves the device name and the current rows, as {"snData": [...]}, under the install key so
     * that setAdapterData and onRefreshUi can rebuild them; the other bean fields are copied over
     * unchanged.
     */
    override fun onPause() {
        super.onPause()
        MMKVUtil.encode(
            getInstallKey(), getInstallStepBean().copy(
                deviceName = mBindingView.etDeviceName.text.toString(),
                bindDeviceSnJson = GsonUtils.toJson(mapOf("snData" to getJsonList()))
            )
        )
    }

    private fun getJsonList(): MutableList<SnBean> {
        val list = mutableListOf<SnBean>()
        mAdapter.data.forEach {
            val snListMap = mutableListOf<String>()
            var inverterSn = ""
            var baseSn = ""
            // Reverses setAdapterData: row 0 is the inverter, the last row is the base when there
            // is more than one row, and the rows in between are batteries. A unit with one row
            // gives an empty baseSn.
            it.deviceList.forEachIndexed { index, hybridSnBean ->
                if (index == 0) {
                    inverterSn = hybridSnBean.name
                } else if (index > 0 && index == it.deviceList.size - 1) {
                    baseSn = hybridSnBean.name
                } else {
                    snListMap.add(hybridSnBean.name)
                }
            }
            list.add(
                SnBean(
                    inverterSn = inverterSn,
                    batterySnList = snListMap,
                    baseSn = baseSn
                )
            )
        }
        return list
    }

    private fun getJsonSet(): SnJsonToBean {
        val installStepBean = getInstallStepBean()
        LogUtil.d("getJsonSet:${installStepBean.bindDeviceSnJson}")
        // Empty or unparsable JSON falls back to a default SnJsonToBean instead of throwing.
        return if (installStepBean.bindDeviceSnJson.isEmpty())
            SnJsonToBean()
        else {
            try {
                GsonUtils.fromJson(installStepBean.bindDeviceSnJson, SnJsonToBean::class.java)
            } catch (e: Exception) {
                SnJsonToBean()
            }
        }
    }


    private fun getTitle(): String {
        val deviceList = mAdapter.data[scanHybridPos].deviceList
        // The title follows the row position in the same layout: with four rows, 0 is inverter, 1
        // and 2 battery, 3 base.
        return if (scanHybridSnPos == 0) {
            getString(R.string.title_scan_inverter)
        } else if (scanHybridSnPos < deviceList.size - 1) {
            getString(R.string.title_scan_battery)
        } else {
            getString(R.string.title_scan_base)
        }
    }

    private fun nextObserver() {
        mBindingView.tvSgsn.addTextChangedListener {
            checkNextEnable()
        }
        mBindingView.etDeviceName.addTextChangedListener {
            checkNextEnable()
        }
    }

    private fun checkNextEnable() {
        // Next is enabled only when both text fields are non-empty and each unit's first row has a
        // serial; the background and text colour change with it.
        var btnEnable = mBindingView.tvSgsn.text.isNullOrEmpty().not() && mBindingView.etDeviceName.text.isNullOrEmpty().not()
        mAdapter.data.forEach {
            if (it.deviceList.isNotEmpty()) {
                if (it.deviceList[0].name.isNullOrEmpty())
                    btnEnable = false
            }
        }
        mBindingView.btnNext.apply {
            isEnabled = btnEnable
            setBackgroundResource(
                if (btnEnable)
                    R.drawable.iv_button_bg
                else
                    R.drawable.iv_button_cancel_bg
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (btnEnable)
                        R.color.color_8cdfa5
                    else
                        R.color.color_747474
                )
            )
        }
    }
}
