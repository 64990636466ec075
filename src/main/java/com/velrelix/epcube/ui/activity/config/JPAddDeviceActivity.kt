/*
 * Runs the add-device screen, where the user enters a device name and a main device ID and can add
 * further SN rows in a list that starts with three empty rows. Next validates the input on the
 * screen (empty fields, duplicates, and SN length in the EU), then calls the view model's checkSn.
 * Its answers arrive on flows: checkSnFlow marks rejected entries, and deviceBeanFlow builds the
 * request and opens AddDeviceAddressActivity. Scanning first requests camera permission, then
 * starts DBRScanActivity or ScanActivity, and writes the result into the field or row chosen by
 * scanPosition. For JP normal users the SN list is hidden and Next calls submitDevice(false)
 * directly.
 */
package com.velrelix.epcube.ui.activity.config

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.helper.Permission
import com.dynamsoft.dbr.BarcodeReader
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.requestbean.AddDeviceBean
import com.velrelix.epcube.databinding.ActivityAddDeviceJpBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.adapter.DeviceBean
import com.velrelix.epcube.ui.adapter.DeviceListAdapter
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import com.velrelix.epcube.utils.local.getLocal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * @Description 添加设备
 */
class JPAddDeviceActivity : BaseActivity<ActivityAddDeviceJpBinding>(), View.OnClickListener {

    /**
     * Starts false and is set only inside the license callback, through runOnUiThread. The
     * permission callback reads it to decide whether the DBR scanner may be used.
     */
    var initDbrSuccess = false

    /**
     * latitude and longitude are refreshed from getLocal on every resume, fall back to 0.0 when no
     * location is found, and are sent as strings in the device request.
     */
    var latitude = 0.0
    var longitude = 0.0
    private val mViewModel: AddDeviceViewModel by viewModels()
    /**
     * Starts true, then on each resume becomes true only if a location was found and its country
     * code is not "CN"; for example, a null location gives false, so the plain ScanActivity is
     * used.
     */
    private var isUS = true
    private val mAdapter: DeviceListAdapter by lazy { DeviceListAdapter() }
    private val waitDialog: BaseDialog by lazy { WaitDialog.Builder(this).setMessage(R.string.loading).create() }
    /**
     * -1 means a scan result goes into the main device ID field; any other value is the adapter
     * row to overwrite. It is set before the permission request and read in the toHomePage
     * callback.
     */
    private var scanPosition = -1
    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.home_add_device)
        setOnClickListener(this, this, R.id.iv_left, R.id.iv_scan, R.id.btn_next, R.id.tv_add)
        initAdapter()
        initObserver()
        initDbr()
        // Next checks the visibility of llSnItems to choose between submitting directly and
        // validating the SN list, so hiding the list here also changes what Next does.
        if (isJpUser()) {
            mBindingView.llSnItems.visibility = View.GONE
        }
    }

    private fun initDbr() {
        BarcodeReader.initLicense(BaseApplication.dbrLicense) { isSuccess, error ->
            runOnUiThread {
                initDbrSuccess = isSuccess
                if (!isSuccess) {
                    LogUtil.d("DBRLicenseVerification Error:" + error.message)
                }
            }
        }
    }

    private fun initObserver() {
        // Maps view model events to toasts and to showing or dismissing the single shared wait
        // dialog.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> toast(it.message)
                is ViewEvent.ShowToastServiceMessage -> toast(it.message)
                ViewEvent.ShowDialog -> waitDialog.show()
                ViewEvent.DismissDialog -> waitDialog.dismiss()
            }
        }
        lifecycleScope.launch {
            // The block restarts on every resume and is cancelled when the screen leaves RESUMED,
            // so the location is read again and the scanFlow collector is re-created on each pass.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val local = this@JPAddDeviceActivity.getLocal(locale = Locale.ENGLISH)
                latitude = local?.latitude ?: 0.0
                longitude = local?.longitude ?: 0.0
                LogUtil.d("getLocal latitude:${local?.latitude},longitude:${local?.longitude}")
                isUS = local != null && "CN" != local.countryCode
                LogUtil.d("getLocal countryName:${local?.countryName},countryCode:${local?.countryCode}")
                launch {
                    // Each scanFlow emission calls deviceBindAddressInfo with scanBean.id (or "")
                    // and the country code and name captured in this resume pass.
                    mViewModel.scanFlow.collect {
                        mViewModel.deviceBindAddressInfo(
                            mViewModel.scanBean.id ?: "",
                            local?.countryCode ?: "", local?.countryName ?: ""
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            launch {
                // Unlike the scanFlow and bindDeviceFlow collectors, this one is not tied to
                // RESUMED and keeps running for the whole life of lifecycleScope.
                mViewModel.deviceBeanFlow.collect {
                    val scanData = mViewModel.scanBean
                    val list = mAdapter.data
                    var snItems = ""
                    // Text is read from the row EditText views, not from mAdapter.data. The first
                    // two rows are required and later rows are optional, and every value gets a
                    // trailing comma.
                    for ((index, deviceData) in list.withIndex()) {
                        val item = (mAdapter.getViewByPosition(index, R.id.et_device_id) as EditText).text.toString()
                        if (index < 2) {
                            if (item.isEmpty()) {
                                toast(R.string.please_enter_device_id)
                                // return@collect drops only this emission; the collector keeps
                                // listening for the next one.
                                return@collect
                            }
                            snItems += "${item},"
                        } else {
                            if (item.isNotEmpty()) {
                                snItems += "${item},"
                            }
                        }
                    }
                    // The trailing comma is cut off: rows "A","B","" build "A,B," and substring(0,
                    // lastIndex) gives "A,B".
                    val deviceData = mViewModel.requestBean.copy(
                        addressIds = scanData.addressIds,
                        name = mBindingView.etDeviceName.text.toString(),
                        sgSn = scanData.sgSn,
                        snItems = snItems.substring(0, snItems.lastIndex),
                        userEmail = scanData.userEmail,
                        lat = latitude.toString(), lon = longitude.toString()
                    )
                    // Passes both the assembled request and the emitted value on to the address
                    // screen.
                    Intent(this@JPAddDeviceActivity, AddDeviceAddressActivity::class.java).apply {
                        putExtra("COMMAND_SCAN_DATA", deviceData)
                        putExtra("REQUEST_DEVICE_DATA", it)
                    }.also { (startActivity(it)) }
                }
            }
            launch {
                // An empty snItem means the main device ID was rejected, so its underline turns
                // red. Otherwise each row is reset to not flagged, and only the row whose name
                // equals snItem is flagged.
                mViewModel.checkSnFlow.collect {
                    toast(it.msg)
                    if (it.snItem.isNullOrEmpty()) {
                        mBindingView.viewLine.visibility = View.VISIBLE
                        mBindingView.viewLine.setBackgroundResource(R.color.color_ae0000)
                    } else {
                        mAdapter.data.forEachIndexed { index, device ->
                            mAdapter.setData(index, device.copy(device.name, false))
                            if (it.snItem == device.name) {
                                mAdapter.setData(index, device.copy(device.name, true))
                            }
                        }
                    }
                }
            }
            // Restarts on every resume. The success toast always shows, and only when the first
            // value is true does the screen wait one second and then close.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch {
                        mViewModel.bindDeviceFlow.collect {
                            toast(BaseApplication.context.getString(R.string.request_success))
                            if (it.first) {
                                delay(1000)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        // Three empty rows to start with; Next requires the first two to be filled.
        val list = mutableListOf(DeviceBean(""), DeviceBean(""), DeviceBean(""))
        mAdapter.setList(list)
        mBindingView.rvList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // A removed row can leave fewer than two rows, in which case the required-row
                // checks cover only the rows that remain.
                R.id.iv_remove -> mAdapter.removeAt(position)
                R.id.iv_scan -> {
                    // The row index must be stored before the permission request, because the scan
                    // result is written back using it.
                    scanPosition = position
                    permission.launch(Permission.Group.CAMERA)
                    LogUtil.d(GsonUtils.toJson(mAdapter.data))
                }
            }
        }
    }

    private val toHomePage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val scanResult = it.data?.getStringExtra("data")
        // Only result code 200 is accepted. Dashes are stripped, so "AB-12-3" becomes "AB123", and
        // a missing result becomes an empty string.
        if (it.resultCode == 200) {
            if (scanPosition == -1) {
                mBindingView.etDeviceId.setText(scanResult?.replace("-", "").orEmpty())
            } else {
                // Replaces the whole row with a new DeviceBean that holds just the scanned name.
                mAdapter.setData(scanPosition, DeviceBean(scanResult?.replace("-", "").orEmpty()))
            }
        }
    }

    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
            val deniedList = result.filter { !it.value }.keys
            if (deniedList.isNotEmpty()) {
                val map = deniedList.groupBy {
                    // Permissions whose rationale may still be shown (and all denials before API
                    // 23) only get a toast. Those with no rationale, typically denied for good,
                    // get a dialog that opens the app's settings page.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(it)) {
                        "DENIED"
                    } else {
                        "EXPLAINED"
                    }
                }
                map["DENIED"]?.let {
                    toast(R.string.camera_permission_request)
                }

                map["EXPLAINED"]?.let {
                    CommonDialog.Builder(this)
                        .setConfirm(R.string.ok)
                        .setTitle(R.string.warning_tips)
                        .setCancel(R.string.cancel)
                        .setMessage(R.string.camera_permission_request)
                        .setListener(object : CommonDialog.OnListener {

                            override fun onConfirm(dialog: BaseDialog) {
                                startActivity(getAppDetailSettingIntent(this@JPAddDeviceActivity))
                            }
                        })
                        .create()
                        .show()
                }
            } else {
                LogUtil.d("getLocal isUS:$isUS,initDbrSuccess:$initDbrSuccess")
                // The DBR scanner is used only for a non-CN location with a valid license; every
                // other case falls back to ScanActivity.
                if (isUS && initDbrSuccess) {
                    val intent = Intent(this, DBRScanActivity::class.java)
                    // && binds tighter than ||, so this reads isJpUser() || (isJP() &&
                    // scanPosition == -1). For example, a JP user who is not a normal user and
                    // scans a list row gets no user-scan title or guide image.
                    if (isJpUser() || BaseApplication.isJP() && scanPosition == -1) {
                        intent.putExtra("title", getString(R.string.title_scan_user))
                        intent.putExtra("guidImageType", "USER_TYPE")
                    }
                    toHomePage.launch(intent)
                } else {
                    val intent = Intent(this, ScanActivity::class.java)
                    if (isJpUser() || BaseApplication.isJP() && scanPosition == -1) {
                        intent.putExtra("title", getString(R.string.title_scan_user))
                        intent.putExtra("guidImageType", "USER_TYPE")
                    }
                    toHomePage.launch(intent)
                }
            }
        }

    override fun hideSoftByEditViewIds() = intArrayOf(R.id.et_device_id, R.id.et_device_name)

    override fun keyboardEnable() = true

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.iv_scan -> {
                scanPosition = -1
                permission.launch(Permission.Group.CAMERA)
            }

            R.id.btn_next -> {
                val deviceName = mBindingView.etDeviceName.text.toString()
                val deviceId = mBindingView.etDeviceId.text.toString()
                // Clears any red underline left from an earlier attempt before validating again.
                mBindingView.viewLine.visibility = View.GONE
                mBindingView.viewLine.setBackgroundResource(R.color.color_333333)
                if (deviceName.isEmpty()) {
                    toast(R.string.please_enter_device_name)
                    return
                }
                if (deviceId.isEmpty()) {
                    toast(R.string.please_enter_sn)
                    return
                }
                if (mBindingView.llSnItems.visibility != View.VISIBLE) {
                    // Hidden list path: only the name and main ID go into requestBean, and no
                    // duplicate or length checks run.
                    mViewModel.requestBean = AddDeviceBean(name = deviceName, sgSn = deviceId)
                    mViewModel.submitDevice(false)
                    return
                }
                // The main ID is joined with the rows for duplicate detection, and empty names are
                // ignored. For example, main "X" with rows "X","Y" gives {X: two entries}, which
                // flags both row 0 and the main underline.
                val inputList = (mutableListOf(DeviceBean(deviceId, false)).apply { addAll(mAdapter.data) })
                val repeatSnMap = inputList.filter { it.name.isNotEmpty() }.groupBy { it.name }.filterValues {
                    it.size > 1
                }
                // forEachIndexed is inline, so this return leaves onClick entirely.
                mAdapter.data.forEachIndexed { index, deviceData ->
                    if (index < 2) {
                        if (deviceData.name.isEmpty()) {
                            toast(R.string.please_enter_sn_to)
                            return
                        }
                    }
                }
                // Every row is reset to not flagged first, so flags from an earlier attempt don't
                // remain.
                mAdapter.data.forEachIndexed { index, device ->
                    mAdapter.setData(index, device.copy(device.name, false))
                    if (repeatSnMap.keys.contains(device.name)) {
                        mAdapter.setData(index, device.copy(device.name, true))
                    }
                }
                if (repeatSnMap.keys.contains(deviceId)) {
                    mBindingView.viewLine.visibility = View.VISIBLE
                    mBindingView.viewLine.setBackgroundResource(R.color.color_ae0000)
                }
                if (repeatSnMap.keys.isNotEmpty()) {
                    toast(R.string.sn_repeats)
                    return
                }
                //检查欧洲设备 SN 码
                if (BaseApplication.isEU()) {
                    // In the EU, every non-empty row in the list must be exactly 21 characters long. The
                    // main device ID is not length-checked here.
                    val snList = mAdapter.data.filter {
                        // Only rows are checked, not the main ID; a 20-character row name would be
                        // flagged here, while an empty row is skipped.
                        it.name.isNotEmpty() && it.name.length != 21
                    }.map {
                        it.name
                    }
                    mAdapter.data.forEachIndexed { index, device ->
                        mAdapter.setData(index, device.copy(device.name, false))
                        if (snList.contains(device.name)) {
                            mAdapter.setData(index, device.copy(device.name, true))
                        }
                    }
                    if (snList.isNotEmpty()) {
                        toast(R.string.sn_length_invalid)
                        return
                    }
                }

                // Only non-empty rows are sent, after all local checks have passed.
                mViewModel.checkSn(deviceId, mAdapter.data.filter { it.name.isNotEmpty() }.map { it.name })
            }

            R.id.tv_add -> {
                // Nothing limits how many rows can be added.
                mAdapter.addData(DeviceBean(""))
            }
        }
    }

    fun isJpUser(): Boolean {
        // True only for JP builds where userTypeIsNormal() also holds; this controls both hiding
        // the SN list and the scanner title extras.
        return BaseApplication.isJP() && userTypeIsNormal()
    }
}
