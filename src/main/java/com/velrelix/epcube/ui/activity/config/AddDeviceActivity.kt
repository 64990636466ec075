/*
 * Collects a header serial number, a device name and a list of row serial numbers, then checks
 * them locally and through AddDeviceViewModel before opening AddDeviceAddressActivity. Pressing
 * next runs the local checks in order: required fields, then duplicates, then length. It then
 * calls checkSn, whose reply on checkSnFlow marks offending rows. A deviceBeanFlow emission builds
 * the final request and starts the next screen. Scanning records a target position, asks for
 * camera permission, picks one of two scanner activities and writes the result back. The shared
 * state is scanPosition, isUS, initDbrSuccess and the stored coordinates.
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
import com.velrelix.epcube.databinding.ActivityAddDeviceBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.GsonUtils
import com.velrelix.epcube.ui.adapter.DeviceBean
import com.velrelix.epcube.ui.adapter.DeviceListAdapter
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.local.getLocal
import kotlinx.coroutines.launch
import java.util.Locale

class AddDeviceActivity : BaseActivity<ActivityAddDeviceBinding>(), View.OnClickListener {
    /**
     * -1 sends a scan result to the header etDeviceId field; any other value is the adapter row
     * that receives it. It is set just before each permission request.
     */
    private var scanPosition = -1
    /**
     * Stays false until the license callback reports success, so a scan started before then always
     * opens ScanActivity.
     */
    private var initDbrSuccess = false
    /**
     * Overwritten on every resume from getLocal, falling back to 0.0 when no location is found,
     * and sent as strings in the request copy.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    private val mViewModel: AddDeviceViewModel by viewModels()
    /**
     * Starts true, so before the first location lookup finishes the DBR scanner can be chosen if
     * its license is ready.
     */
    private var isUS = true
    private val mAdapter: DeviceListAdapter by lazy {
        DeviceListAdapter()
    }

    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }

    // 请求 ActivityResult 协议实例
    private val toHomePage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 获取返回码
            val resultCode = result.resultCode
            // 获取返回携带的数据
            val data = result.data?.getStringExtra("data")

            // Only result code 200 is applied; any other code leaves every field untouched. Dashes
            // are stripped, e.g. "AB-12-CD" becomes "AB12CD", and missing data writes an empty
            // string.
            if (resultCode == 200) {
                val scannedSn = data?.replace("-", "") ?: ""
                if (scanPosition == -1) {
                    mBindingView.etDeviceId.setText(scannedSn)
                } else {
                    // Replaces the whole bean at that row rather than editing its text.
                    mAdapter.setData(scanPosition, DeviceBean(scannedSn))
                }
            }
        }

    // 请求 ActivityResult 协议实例
    private val permission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result: Map<String, Boolean> ->
        // 未授予的权限
        val noKeysList = result.filterValues { !it }.keys.toList()
        // If any permission was refused, no scanner is launched.
        if (noKeysList.isNotEmpty()) {
            // A refused permission is grouped as DENIED when a rationale may still be shown (or
            // below Android M), and gets a toast. Otherwise it is grouped as EXPLAINED, and a
            // dialog leads to the app settings page, since asking again would not show a prompt.
            // Both branches can fire when several permissions split between groups.
            val groupDeniedOrExplained: Map<String, List<String>> =
                noKeysList.groupBy { item ->
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(item)) "DENIED"
                    else "EXPLAINED"
                }
            if (groupDeniedOrExplained["DENIED"] != null) {
                toast(R.string.camera_permission_request)
            }
            if (groupDeniedOrExplained["EXPLAINED"] != null) {
                CommonDialog.Builder(this)
                    .setConfirm(R.string.ok)
                    .setTitle(R.string.warning_tips)
                    .setCancel(R.string.cancel)
                    .setMessage(R.string.camera_permission_request)
                    .setListener(object : CommonDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            // 跳转到应用详情界面，让用户去授权
                            startActivity(getAppDetailSettingIntent(this@AddDeviceActivity))
                        }
                    })
                    .create()
                    .show()
            }
            return@registerForActivityResult
        }

        LogUtil.d("getLocal isUS:${isUS},initDbrSuccess:${initDbrSuccess}")
        // The DBR scanner needs both a non-CN location and a verified license; every other case
        // falls back to ScanActivity.
        if (isUS && initDbrSuccess) {
            toHomePage.launch(Intent(this, DBRScanActivity::class.java))
        } else {
            toHomePage.launch(Intent(this, ScanActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.home_add_device)
        mBindingView.tvAddInfo.text =
            if (BaseApplication.isNA()) resources.getString(R.string.smart_gateway_info_sn_1)
            else resources.getString(R.string.smart_controller_info_sn_1)

        // 设置点击事件监听
        setOnClickListener(
            this,
            R.id.iv_left,
            R.id.iv_scan,
            R.id.btn_next,
            R.id.tv_add
        )
        initAdapter()

        initObserver()
        // License setup is asynchronous, so it only flips initDbrSuccess later and does not block
        // the view.
        initDbr()
    }

    private fun initDbr() {
        // The callback result is posted to the main thread, where the permission callback reads
        // the same flag.
        BarcodeReader.initLicense(BaseApplication.dbrLicense) { isSuccessful, error ->
            runOnUiThread {
                if (isSuccessful) {
                    initDbrSuccess = true
                } else {
                    LogUtil.d("DBRLicenseVerification Error:${error.message}")
                    initDbrSuccess = false
                }
            }
        }
    }

    private fun initObserver() {
        // Maps view model events onto the lazily created wait dialog and toasts.
        mViewModel.viewEvent.observeEvent(this) { event ->
            when (event) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> {
                    toast(event.message)
                }
                is ViewEvent.ShowToastServiceMessage -> toast(event.message)
            }
        }

        lifecycleScope.launch {
            // The block restarts on every resume and is cancelled on pause. The location, isUS and
            // the scanFlow collector are therefore refreshed each time the screen returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val getLocal = getLocal(this@AddDeviceActivity, locale = Locale.ENGLISH)
                latitude = getLocal?.latitude ?: 0.0
                longitude = getLocal?.longitude ?: 0.0
                LogUtil.d("getLocal latitude:${getLocal?.latitude},longitude:${getLocal?.longitude}")

                // False both when no location is found and when the country code is "CN".
                isUS = getLocal != null && "CN" != getLocal.countryCode
                LogUtil.d("getLocal countryName:${getLocal?.countryName},countryCode:${getLocal?.countryCode}")
                launch {
                    // Each emission binds the address with scanBean.id and the country captured in
                    // this resume pass, using empty strings when either is missing.
                    mViewModel.scanFlow.collect {
                        mViewModel.deviceBindAddressInfo(
                            mViewModel.scanBean.id ?: "",
                            getLocal?.countryCode ?: "",
                            getLocal?.countryName ?: ""
                        )
                    }
                }
            }
        }

        // These collectors live for the whole lifecycle scope, not only while resumed.
        lifecycleScope.launch {

            launch {
                mViewModel.deviceBeanFlow.collect {
                    val responseBean = mViewModel.scanBean
                    var str = ""

                    // Row text is read from the visible EditText views, not from the adapter data.
                    // Rows 0 and 1 are required, and an empty one cancels only this emission while
                    // collection continues.
                    mAdapter.data.indices.forEach { position ->
                        // 获取对应位置输入框的内容
                        val etView = (mAdapter.getViewByPosition(position, R.id.et_device_id) as EditText).text.toString()
                        if (position < 2) {
                            if (etView.isEmpty()) {
                                toast(R.string.please_enter_device_id)
                                return@collect
                            } else {
                                str += "${etView},"
                            }
                        } else if (etView.isNotEmpty()) {
                            str += "${etView},"
                        }
                    }
                    val copy = mViewModel.requestBean.copy(
                        addressIds = responseBean.addressIds,
                        name = mBindingView.etDeviceName.text.toString(),
                        sgSn = responseBean.sgSn,
                        snItems = str.substring(0, str.lastIndex),
                        userEmail = responseBean.userEmail,
                        lat = latitude.toString(),
                        lon = longitude.toString()
                    )
                    Intent(this@AddDeviceActivity, AddDeviceAddressActivity::class.java).apply {
                        putExtra("COMMAND_SCAN_DATA", copy)
                        putExtra("REQUEST_DEVICE_DATA", it)
                    }.also { intent -> startActivity(intent) }
                }
            }

            launch {
                // An empty snItem is treated as a fault in the header id and turns its underline
                // red. Otherwise each row is cleared and only rows whose text equals snItem are
                // flagged.
                mViewModel.checkSnFlow.collect {
                    toast(it.msg)
                    if (it.snItem.isNullOrEmpty()) {
                        mBindingView.viewLine.visibility = View.VISIBLE
                        mBindingView.viewLine.setBackgroundResource(R.color.color_ae0000)
                    } else {
                        //单个重复
                        for (position in mAdapter.data.indices) {
                            val deviceBean = mAdapter.data[position]
                            mAdapter.setData(position, deviceBean.copy(isWarning = false))
                            if (it.snItem == deviceBean.name)
                                mAdapter.setData(position, deviceBean.copy(isWarning = true))
                        }
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        // Starts with five empty rows; the first two are the required ones checked on next and in
        // the deviceBeanFlow collector.
        mAdapter.setList(
            mutableListOf(
                DeviceBean(""),
                DeviceBean(""),
                DeviceBean(""),
                DeviceBean(""),
                DeviceBean("")
            )
        )
        mBindingView.rvList.adapter = mAdapter

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_scan -> {
                    scanPosition = position
                    // The row index is stored before the permission request so the eventual scan
                    // result lands in this row.
                    permission.launch(Permission.Group.CAMERA)
                    LogUtil.d(GsonUtils.toJson(mAdapter.data))
                }

                // Any row can be removed, including the first two, and whichever rows then sit at
                // indexes 0 and 1 become required.
                R.id.iv_remove -> mAdapter.removeAt(position)

                else -> {}
            }
        }
    }

    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(R.id.et_device_id, R.id.et_device_name)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finish()
            R.id.iv_scan -> {
                scanPosition = -1
                permission.launch(Permission.Group.CAMERA)
            }

            R.id.btn_next -> {

                val deviceNameText = mBindingView.etDeviceName.text.toString()

                val deviceIdText = mBindingView.etDeviceId.text.toString()
                // Resets the header underline so a red mark from an earlier attempt does not
                // persist.
                mBindingView.viewLine.visibility = View.GONE
                mBindingView.viewLine.setBackgroundResource(R.color.color_333333)

                if (deviceIdText.isEmpty()) {
                    toast(R.string.please_enter_device_id)
                    return
                }

                if (deviceNameText.isEmpty()) {
                    toast(R.string.please_enter_device_name)
                    return
                }

                // Duplicates are counted across the header id and every filled row, keyed by exact text.
                // Only names that appear more than once are kept.
                val toMutableList =
                    mutableListOf(DeviceBean(deviceIdText, false)).apply { addAll(mAdapter.data) }
                        .filter { it.name.isNotEmpty() }.groupBy { it.name }.filter { it.value.size > 1 }

                mAdapter.data.run {
                    indices.forEach {
                        val deviceBean = get(it)
                        // Row 0 and row 1 each get their own message when empty.
                        if (it < 2) {
                            if (deviceBean.name.isEmpty()) {
                                if (it == 0) toast(R.string.please_enter_sn)
                                else toast(R.string.please_input_battery_sn)
                                return
                            }
                        }
                    }
                }

                // Each row is first cleared, then flagged if its text is a duplicate key. For
                // example, header "X" with rows "X","Y","" gives keys {"X"}, flags row 0 and turns
                // the header line red.
                mAdapter.data.indices.forEach {
                    val deviceBean = mAdapter.data[it]
                    mAdapter.setData(it, deviceBean.copy(isWarning = false))
                    if (toMutableList.keys.contains(deviceBean.name))
                        mAdapter.setData(it, deviceBean.copy(isWarning = true))
                }

                if (toMutableList.keys.contains(deviceIdText)) {
                    mBindingView.viewLine.visibility = View.VISIBLE
                    mBindingView.viewLine.setBackgroundResource(R.color.color_ae0000)
                }

                // The duplicate check runs before the length check and stops here, so length
                // warnings are only shown once duplicates are resolved.
                if (toMutableList.isNotEmpty()) {
                    toast(R.string.sn_repeats)
                    return
                }


                // 获取长度不等于 21 的 SN
                val wrongLengthSns = mAdapter.data.filter { it.name.isNotEmpty() && it.name.length != 21 }.map { it.name }

                // 遍历 mAdapter 的 data 列表
                for (i in mAdapter.data.indices) {
                    // Only row serials are length-checked, not the header id: a filled row must be
                    // exactly 21 characters, so a 20-character entry is flagged. Warnings are
                    // reset again, which replaces the duplicate marks set above.
                    val item = mAdapter.data[i]
                    mAdapter.setData(i, item.copy(isWarning = false))
                    if (wrongLengthSns.contains(item.name)) {
                        mAdapter.setData(i, item.copy(isWarning = true))
                    }
                }


                if (wrongLengthSns.isNotEmpty()) {
                    toast(R.string.sn_length_invalid)
                    return
                }

                // Sends only the non-empty row texts; the server verdict comes back on
                // checkSnFlow.
                mViewModel.checkSn(deviceIdText, mAdapter.data.filter { it.name.isNotEmpty() }.map { it.name })
            }

            // Appends one more empty, optional row; this code sets no upper limit on the row
            // count.
            R.id.tv_add -> mAdapter.addData(DeviceBean(""))
            else -> {}
        }
    }

    override fun keyboardEnable() = true
}
