/*
 * Collects a device serial number and a device name for one step of the install flow. The user can
 * type the serial or scan it with the camera, and the check is handed to
 * InstallBindDeviceViewModel. initView wires the observers, starts the barcode license check,
 * fills both fields from the saved install step bean and attaches the click and text listeners. A
 * scan goes through the camera permission launcher, which opens one of two scan activities
 * depending on isUS and initDbrSuccess, and the returned text lands in the serial field. Next
 * calls checkSn; a non-null scanFlow result is saved to MMKV under the install key and advances
 * the listener, while a checkSnFlow result shows its message and may mark the input line red.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import com.velrelix.epcube.databinding.FragmentInstallDeviceSnBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.config.DBRScanActivity
import com.velrelix.epcube.ui.activity.config.ScanActivity
import com.velrelix.epcube.ui.activity.config.ViewEvent
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel.InstallBindDeviceViewModel
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.getInstallKey
import com.velrelix.epcube.utils.ble.getInstallStepBean
import com.velrelix.epcube.utils.local.getLocal
import kotlinx.coroutines.launch
import java.util.Locale

class InstallDeviceSnFragment(listener: OnInstallListener? = null,modelType: Int? = 0) :
    BaseFragment<FragmentInstallDeviceSnBinding>(), View.OnClickListener {
    /**
     * Puts the constructor's modelType into the arguments bundle for the getter to read; a null
     * modelType is stored as null, so the getter then returns null.
     */
    init { arguments = bundleOf("modelType" to modelType) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    val modelType get() = arguments?.get("modelType") as Int?

    private val waitDialog: BaseDialog by lazy {
        // Built lazily on the first ViewEvent that shows or dismisses it, because requireContext
        // needs the fragment attached.
        WaitDialog.Builder(requireContext())
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Set only by the license callback in initDbr; while it is false, scanning opens ScanActivity.
     */
    var initDbrSuccess = false

    /**
     * Starts true and is recomputed on every resume: true unless the locale bean is null or its
     * country code is "CN".
     */
    var isUS = true

    /**
     * Reset to -1 on every scan tap; the result callback writes to the serial field only while it
     * is -1.
     */
    private var scanPosition = -1

    /**
     * 条码界面结果监听
     */
    val toHomePage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            val data: Intent? = activityResult.data
            val result = data?.getStringExtra("data")
            // Success is judged by result code 200, not Activity.RESULT_OK; dashes are stripped,
            // so "AB-12-34" becomes "AB1234", and a missing extra sets the field to "".
            if (activityResult.resultCode == 200) {
                if(scanPosition == -1){
                    mBindingView.etDeviceId.setText(
                        result?.replace("-","")?:""
                    )
                }
            }
        }


    /**
     * 申请权限
     */
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Names of the permissions the user refused; an empty list means all were granted, and
            // the scan screen opens.
            val permissionsMap = it.filter { !it.value }.mapNotNull { it.key }
            if (permissionsMap.isNotEmpty()) {
                // Splits refusals by whether the system would still show a rationale: those go
                // under "DENIED" and get a toast, the rest go under "EXPLAINED" and get a dialog
                // whose confirm opens the app's settings page. Both can fire when the refusals
                // fall into both groups.
                permissionsMap.groupBy {
                    var result = "EXPLAINED"
                    if (shouldShowRequestPermissionRationale(it)) {
                        result = "DENIED"
                    }
                    return@groupBy result
                }.let { permissionMap ->
                    if (permissionMap["DENIED"] != null) {
                        toast(R.string.camera_permission_request)
                    }
                    if (permissionMap["EXPLAINED"] != null) {
                        CommonDialog.Builder(requireContext()).apply {
                            setConfirm(R.string.ok)
                            setTitle(R.string.warning_tips)
                            setCancel(R.string.cancel)
                            setMessage(R.string.camera_permission_request)
                            setListener(object : CommonDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog) {
                                    startActivity(requireContext().getAppDetailSettingIntent())
                                }
                            })
                        }.create().show()
                    }
                }
            } else {
                LogUtil.d("getLocal isUS:${isUS},initDbrSuccess:${initDbrSuccess}")
                // Opens DBRScanActivity when the region is not CN and the license check succeeded,
                // otherwise ScanActivity; both get the same title and guide image extras, and both
                // return through toHomePage.
                if(isUS && initDbrSuccess){
                    toHomePage.launch(Intent(context, DBRScanActivity::class.java).apply {
                        putExtra("title", getString(R.string.title_scan))
                        putExtra("guidImageType",  "NORMAL_TYPE")
                    })
                }else{
                    toHomePage.launch(Intent(context, ScanActivity::class.java).apply {
                        putExtra("title", getString(R.string.title_scan))
                        putExtra("guidImageType",  "NORMAL_TYPE")
                    })
                }

            }

        }

    /**
     * Scoped to this fragment by viewModels(), so its flows and events belong to this fragment
     * instance.
     */
    val mViewModel: InstallBindDeviceViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // A modelType of 1 swaps the serial label for the smart box text; any other value,
        // including null, keeps the layout's default label.
        if(modelType == 1){
            mBindingView.tvSnTitle.text = getString(R.string.text_smart_box_sn)
        }
        initObserver()
        initDbr()
        // nextObserver runs before the fields are prefilled, so the setText calls below fire the
        // watchers and the Next button's state matches the restored values.
        nextObserver()
        setOnClickListener(this, mBindingView.ivScan, mBindingView.btnNext)
        getInstallStepBean().apply {
            mBindingView.etDeviceId.setText(sgSn)
            mBindingView.etDeviceName.setText(deviceName)
        }
    }

    override fun onRefreshUi() {
        super.onRefreshUi()
        // Reloads both fields from the saved install step bean; the text watchers then update the
        // Next button.
        getInstallStepBean().apply {
            mBindingView.etDeviceId.setText(sgSn)
            mBindingView.etDeviceName.setText(deviceName)
        }
    }


    private fun initDbr(){
        // The callback can arrive after the user has tapped scan; until it reports success,
        // initDbrSuccess stays false.
        BarcodeReader.initLicense(
            BaseApplication.dbrLicense
        ) { isSuccessful, error ->
            initDbrSuccess = isSuccessful
            if (!isSuccessful) { // The license is invalid.
                LogUtil.d("DBRLicenseVerification Error:${error.message}")
            }
        }
    }

    private fun initObserver() {
        // Maps view model events to the shared wait dialog and to toasts, with this fragment as
        // the lifecycle owner.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }
                is ViewEvent.ShowToastServiceMessage -> toast(it.message)
            }
        }

        lifecycleScope.launch {
            // Reads the locale again each time the fragment reaches RESUMED, so a region change
            // made elsewhere applies on return; the block ends after one read and restarts on the
            // next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val bean = context?.getLocal(locale = Locale.ENGLISH)
                isUS = bean != null && "CN" != bean.countryCode
                LogUtil.d("getLocal isUS:${isUS}")
            }
        }

        lifecycleScope.launch {
            launch {
                // Null emissions are skipped, so they neither save anything nor advance the flow.
                mViewModel.scanFlow.collect { info -> info ?: return@collect
                    LogUtil.d("scanFlow--:${info}")
                    // Saves a new bean with null fields turned into "" and the name read from the
                    // field at collection time, then lets the listener move to the next step.
                    MMKVUtil.encode(
                        getInstallKey(), InstallStepBean(
                            sgSn = info.sgSn ?: "",
                            rtuSn = info.rtuSn ?: "",
                            deviceId = info.id ?: "",
                            addressId = info.addressIds ?: "",
                            deviceName = mBindingView.etDeviceName.text.toString()
                        )
                    )
                    listener.onInstallNext()

                }
            }
            launch {
                mViewModel.checkSnFlow.collect { info -> info ?: return@collect
                    LogUtil.d("checkSnFlow--${info}")
                    toast(info.msg)
                    // A null or empty snItem turns the underline red; the next tap on Next resets
                    // it to its normal colour before checking again.
                    if (info.snItem==null || info.snItem.isEmpty()) {
                        mBindingView.viewLine.visibility = View.VISIBLE
                        mBindingView.viewLine.setBackgroundResource(R.color.color_ae0000)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_scan -> {
                scanPosition = -1
                // The permission callback opens the scanner once the whole camera group is
                // granted.
                permission.launch(Permission.Group.CAMERA)
            }

            R.id.btn_next -> {
                val deviceName = mBindingView.etDeviceName.text.toString()
                val deviceId = mBindingView.etDeviceId.text.toString()
                mBindingView.viewLine.visibility = View.GONE
                mBindingView.viewLine.setBackgroundResource(R.color.color_333333)
                // The button is normally disabled while either field is empty, but these checks
                // still guard the tap; the serial is checked before the name.
                if (deviceId.isEmpty()) {
                    toast(R.string.please_enter_device_id)
                    return
                }
                if (deviceName.isEmpty()) {
                    toast(R.string.please_enter_device_name)
                    return
                }
                // Sends the serial with an empty list; the outcome arrives through the view model
                // flows collected in initObserver.
                mViewModel.checkSn(deviceId, emptyList())

            }
        }
    }

    private fun nextObserver() {
        // Both fields use the same watcher; only afterTextChanged does any work.
        mBindingView.etDeviceId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }

        })
        mBindingView.etDeviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkNextEnable()
            }

        })
    }

    private fun checkNextEnable() {
        val sn = mBindingView.etDeviceId.text
        val name = mBindingView.etDeviceName.text
        // The button is enabled only when both fields hold text; for example, serial "AB1234" with
        // an empty name gives a disabled button with the cancel background and grey text.
        val enableBtn = !sn.isNullOrEmpty() && !name.isNullOrEmpty()
        mBindingView.btnNext.isEnabled = enableBtn
        mBindingView.btnNext.setBackgroundResource(if (enableBtn) R.drawable.iv_button_bg else R.drawable.iv_button_cancel_bg)
        mBindingView.btnNext.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (enableBtn) R.color.color_8cdfa5 else R.color.color_747474
            )
        )
    }

}
