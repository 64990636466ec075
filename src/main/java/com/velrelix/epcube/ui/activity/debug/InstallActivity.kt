/*
 * Runs a step-by-step install wizard. A horizontal node list holds the steps, and `index` marks
 * the current one. The Next and Back buttons and taps on a node all move `index`. The forward
 * paths go through clickPosEvent, which refreshes the highlighted node, the scroll position, the
 * button labels and whether Back is shown. The Config button looks up the current node's string
 * resource in configEvent and opens the matching settings screen; most of those screens first need
 * a Bluetooth device to be connected. A photo grid collects pictures from the camera or the
 * gallery, and they are processed off the main thread under a cache folder that is emptied on
 * start. InstallViewModel loads the install log, fetches the user bean and uploads the warranty
 * data; its events drive the toasts and the wait dialog.
 */
package com.velrelix.epcube.ui.activity.debug

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilevik.base.activityresult.TakePhotoContract
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getDp
import com.brilevik.base.helper.Permission
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.databinding.ActivityInstallBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.config.WifiConfigActivity
import com.velrelix.epcube.ui.activity.debug.grid.HESConfigActivity
import com.velrelix.epcube.ui.activity.debug.grid.jp.JPDebugGridActivity
import com.velrelix.epcube.ui.activity.debug.grid.jp.JPDebugGridSetActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.NewConfigActivity
import com.velrelix.epcube.ui.activity.debug.viewmodel.InstallViewModel
import com.velrelix.epcube.ui.activity.debug.viewmodel.NodeState
import com.velrelix.epcube.ui.activity.phonecode.SelectCountryCodeActivity
import com.velrelix.epcube.ui.adapter.SelectImageAdapter
import com.velrelix.epcube.ui.adapter.UpdateNodeAdapter
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.view.ScrollSpeedLinearLayoutManger
import com.velrelix.epcube.utils.ble.BluetoothUtils
import com.velrelix.epcube.utils.ble.userBean
import com.velrelix.epcube.utils.ble.userTypeIsInstall
import com.velrelix.epcube.utils.decoration.Decoration
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Implements OnItemClickListener so that initAdapter can register the activity itself on mAdapter;
 * a tap on a node then jumps straight to that step through onItemClick.
 */
class InstallActivity : BaseActivity<ActivityInstallBinding>(), OnItemClickListener {
    /**
     * Read from the "isFromDetail" intent extra in initView, defaulting to false when the extra is
     * absent.
     */
    var isFromDetail: Boolean = false

    //当前节点序号
    var index = 0

    //安装图片缓存目录
    internal val parentFile by lazy {
        // Only a File handle; nothing here creates the folder. initView checks exists() and
        // isDirectory before deleting its direct children, so a missing folder is simply skipped.
        File(cacheDir, "catchImage")
    }

    //安装图片
    internal val mSelectAdapter = SelectImageAdapter()

    //节点列表
    internal val mAdapter = UpdateNodeAdapter()
    /**
     * Created on first use, then shown and dismissed only in response to the ShowDialog and
     * DismissDialog view events.
     */
    internal val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }

    /**
     * Handles the result from SelectCountryCodeActivity. Only RESULT_OK updates the code label,
     * which gets a "+" in front of the returned "phone_number" extra.
     */
    private val toPhoneNumber =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mBindingView.tvPhoneCode.text = "+" + it.data?.getStringExtra("phone_number")
            }
        }

    /**
     * Scoped to this activity. initView fills in installId and installType from the intent before
     * any query runs.
     */
    internal val mViewModel: InstallViewModel by viewModels()

    //最大选择图片数
    internal var selectPhotoNum = 20
    private val selectPhoto =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
            if (it.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    SelectPhotoCoroutine(this@InstallActivity, it).execute()
                }
            }
        }

    /**
     * Launched from the "camera" entry of the picker in initAdapter. The activity is passed to
     * PermissionResultCallback in four roles, and that callback handles the grant result.
     */
    private val cameraPermission: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), PermissionResultCallback(Manifest.permission.CAMERA, this, this, this, this)
    )
    /**
     * The contract returns a pair of result code and URI. Only RESULT_OK is handled, and a null
     * URI shows the unknown-error toast and stops before any work on the IO dispatcher.
     */
    internal val takePhoto = registerForActivityResult(TakePhotoContract()) {
        if (it.first == Activity.RESULT_OK) {
            val uri = it.second
            uri ?: run {
                toast(BaseApplication.context.getString(R.string.unknown_error))
                return@registerForActivityResult
            }
            lifecycleScope.launch(Dispatchers.IO) {
                savePhotoResult(uri, this@InstallActivity)
            } ?: run {
                toast(BaseApplication.context.getString(R.string.unknown_error))
            }
        }
    }

    /**
     * Gives BaseActivity the ids of the phone and description fields for its soft-keyboard hiding
     * hook.
     */
    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(R.id.et_phone, R.id.et_description)
    }

    /**
     * The order matters. The intent extras go into the view model first, then the adapters,
     * listeners and observers are set up, so the view-model events are observed before the install
     * log query is made.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLeft.setOnClickListener { finish() }
        mBindingView.include.tvCenter.text = getString(R.string.text_new_install)

        mViewModel.installId = intent.getStringExtra("installId")
        mViewModel.installType = intent.getStringExtra("installType")
        isFromDetail = intent.getBooleanExtra("isFromDetail", false)

        initAdapter()
        initListener()
        initObserver()

        //清除安装图片
        lifecycleScope.launch(Dispatchers.IO) {
            // Removes only the direct children of the cache folder. listFiles() can return null,
            // and the safe call skips the loop in that case.
            if (parentFile.exists() && parentFile.isDirectory) {
                parentFile.listFiles()?.forEach { it.delete() }
            }
        }
        // The query is deferred until the activity is resumed. The key depends on installType: "1"
        // queries by "deviceId", and any other value, including null, queries by "installLogId".
        // The non-null assertion relies on the isNullOrEmpty check just above.
        if (!mViewModel.installId.isNullOrEmpty()) {
            lifecycleScope.launchWhenResumed {
                val key =
                    if ("1" == mViewModel.installType) "deviceId" else "installLogId"
                mViewModel.queryInstallLogInfo(key, mViewModel.installId!!)
            }
        }
        // The wizard starts at index 0, where there is no previous step, so Back is hidden and the
        // bottom spacers are shown.
        backEnable(false)
        mBindingView.tvPhoneCode.text = getDefaultCode()
        // In the JP region the phone and description inputs are hidden and the owner-email field
        // is shown instead. configEvent reads that field for the JP warranty upload.
        if (BaseApplication.isJP()) {
            selectPhotoNum = 20
            mBindingView.llFinishPhone.visibility = View.GONE
            mBindingView.underLinePhone.visibility = View.GONE
            mBindingView.tvDescription.visibility = View.GONE
            mBindingView.etDescription.visibility = View.GONE

            // 设置用户邮箱
            mBindingView.tvUserEmailTitle.visibility = View.VISIBLE
            mBindingView.llUserEmail.visibility = View.VISIBLE
        }
        // The EU region hides only the phone row; the description field stays visible.
        if (BaseApplication.isEU()) {
            mBindingView.llFinishPhone.visibility = View.GONE
            mBindingView.underLinePhone.visibility = View.GONE
        }
        // The title takes the current limit; with selectPhotoNum = 20 the string is formatted with
        // "20".
        mBindingView.tvUploadPicturesTitle.text =
            getString(R.string.upload_pictures_title).format(selectPhotoNum.toString())
    }

    /**
     * JP is checked first, then EU, with "+1" as the fallback. This value seeds the phone code
     * label until the user picks another code.
     */
    internal fun getDefaultCode(): String {
        return if (BaseApplication.isJP()) "+81"
        else if (BaseApplication.isEU()) "+49"
        else "+1"
    }

    /**
     * ShowBleDialog is handled with no action here. The two observers run in separate child
     * coroutines of lifecycleScope, so a long-running collection in one does not block the other.
     */
    private fun initObserver() {
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }

                ViewEvent.ShowBleDialog -> {

                }

                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

            }
        }
        lifecycleScope.launch {
            launch {
                observeInstallDetail()
            }
            launch {
                observeNoDevice()
            }
        }
    }


    private fun initListener() {
        // Past the first node, a missing or empty defDevId triggers getUserBean(1) instead of the
        // node's action. The user must press Config again after the bean loads. At node 0
        // configEvent runs directly.
        mBindingView.btnConfig.setOnClickListener {
            //userbean的id为空，再次调用一次接口获取用户详情
            if (mAdapter.currentNode > 0) {
                val defDevId = userBean?.defDevId ?: ""
                if (defDevId.isEmpty()) {
                    mViewModel.getUserBean(1)
                    return@setOnClickListener
                }
            }
            configEvent()
        }
        // index is increased before clickPosEvent. Pressing Next on the last node makes index
        // equal itemCount, and clickPosEvent then finishes the activity.
        mBindingView.btnNext.setOnClickListener {
            index++
            clickPosEvent()
        }
        mBindingView.tvPhoneCode.setOnClickListener {
            val intent = Intent(this, SelectCountryCodeActivity::class.java)
            toPhoneNumber.launch(intent)
        }
        // Does nothing at the first node. Otherwise it steps back one node and undoes the
        // last-node state: it hides the finish block, restores the Next and Config labels and
        // enables Config again. It jumps to the node and then smooth-scrolls toward index + 1, as
        // clickPosEvent does.
        mBindingView.btnBack.setOnClickListener {
            if (index == 0) return@setOnClickListener
            index--
            mBindingView.llFinish.visibility = View.GONE
            mAdapter.updateNode(index)
            mBindingView.rvList.scrollToPosition(index)
            mBindingView.rvList.smoothScrollToPosition(index + 1)
            mBindingView.btnNext.text = getString(R.string.next)
            configEnable(true)
            mBindingView.btnConfig.text = getString(R.string.config)
            backEnable(index != 0)
        }
    }

    /**
     * The Back button and the two bottom spacers are mutually exclusive: when one is visible, the
     * other is gone.
     */
    private fun backEnable(b: Boolean) {
        mBindingView.btnBack.apply {
            if (b) {
                visibility = View.VISIBLE
                isEnabled = true
                mBindingView.lvBottomStart.visibility = View.GONE
                mBindingView.lvBottomEnd.visibility = View.GONE
            } else {
                visibility = View.GONE
                isEnabled = false
                mBindingView.lvBottomStart.visibility = View.VISIBLE
                mBindingView.lvBottomEnd.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Switches both the enabled flag and the styling. The enabled state uses the green text and
     * normal background; the disabled state uses grey text and the cancel background.
     */
    internal fun configEnable(b: Boolean) {
        mBindingView.btnConfig.apply {
            if (b) {
                isEnabled = true
                setTextColor(ContextCompat.getColor(this@InstallActivity, R.color.color_8cdfa5))
                setBackgroundResource(R.drawable.iv_button_bg)
            } else {
                setBackgroundResource(R.drawable.iv_button_cancel_bg)
                setTextColor(ContextCompat.getColor(this@InstallActivity, R.color.color_999999))
                isEnabled = false
            }
        }
    }

    /**
     * Dispatches on the string resource id of the current node. Node names not listed here fall
     * through with no action, because the when has no else branch.
     */
    internal fun configEvent() {
        when (mAdapter.getCurrentName()) {
            R.string.ble_connect -> {
                val intent = Intent(this@InstallActivity, DeviceConfigActivity::class.java)
                intent.putExtra("IS_ONLY_CONFIG", true)
                startActivity(intent)
            }

            R.string.debug_card_settings -> {
                // When no device is connected, enterBleView opens the connection screen and
                // returns true, so this branch stops without opening its own screen.
                if (enterBleView()) return
                startActivity(Intent(this@InstallActivity, CardActivationActivity::class.java))
            }

            R.string.debug_grid_hes_config -> {
                if (enterBleView()) return
                startActivity(Intent(this@InstallActivity, HESConfigActivity::class.java))
            }

            R.string.debug_grid_param_settings -> {
                if (enterBleView()) return
                startActivity(Intent(this@InstallActivity, JPDebugGridSetActivity::class.java))
            }

            R.string.debug_grid_settings -> {
                if (enterBleView()) return
                // Grid settings open JPDebugGridActivity in the JP region; elsewhere they open
                // NewConfigActivity with the GRID_CONFIG type.
                if (BaseApplication.isJP()) {
                    startActivity(Intent(this@InstallActivity, JPDebugGridActivity::class.java))
                } else {
                    val intent = Intent(this@InstallActivity, NewConfigActivity::class.java)
                    intent.putExtra(NewConfigActivity.CONFIG_TYPE, NewConfigActivity.GRID_CONFIG)
                    startActivity(intent)
                }
            }

            R.string.debug_inverter_settings -> {
                if (enterBleView()) return
                startActivity(Intent(this@InstallActivity, InverterActivity::class.java))
            }

            R.string.debug_power_company -> {
                if (enterBleView()) return
                startActivity(Intent(this@InstallActivity, PowerCompanyActivity::class.java))

            }

            // Asks for the location permission group; MultiplePermissionsCallback handles what
            // happens after the grant. This step does not check for a Bluetooth connection here.
            R.string.home_add_device -> {
                permission.launch(Permission.Group.LOCATION)
            }

            R.string.install_ress_number, R.string.smart_controller_config -> {
                if (enterBleView()) return
                startActivity(Intent(this@InstallActivity, RessNumberActivity::class.java))
            }

            // Opens firmware update only for users for whom userTypeIsInstall() returns true;
            // everyone else gets a warning dialog instead.
            R.string.title_device_update -> {
                if (userTypeIsInstall()) {
                    startActivity(Intent(this@InstallActivity, DeviceUpdateActivity::class.java))
                } else {
                    CommonDialog.Builder(this@InstallActivity)
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.permission_check_update)
                        .create()
                        .show()
                }
            }
            R.string.wifi_config_title -> {
                if (enterBleView()) return
                startActivity(Intent(this@InstallActivity, WifiConfigActivity::class.java))
            }

            // JP passes empty phone code, phone and description values plus the owner email as a
            // fifth argument. Other regions send the code with a trailing dash, for example "+1-",
            // along with the phone and description text. Both send the whole image list.
            R.string.warranty_registration -> {
                when {
                    BaseApplication.isJP() -> {
                        mViewModel.uploadImage(
                            mSelectAdapter.data,
                            "",
                            "",
                            "",
                            mBindingView.etOwnerEmail.text.toString()
                        )
                    }

                    else -> {
                        //开始上传数据
                        mViewModel.uploadImage(
                            mSelectAdapter.data,
                            "${mBindingView.tvPhoneCode.text}-",
                            mBindingView.etPhone.text.toString(),
                            mBindingView.etDescription.text.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns true when BluetoothUtils has no connected device, after opening DeviceConfigActivity
     * in configure-only, dialog-style mode. Callers then stop what they were doing.
     */
    private fun enterBleView(): Boolean {
        return if (BluetoothUtils.connectDevice == null) {
            val intent =
                Intent(this@InstallActivity, DeviceConfigActivity::class.java)
            intent.putExtra("IS_ONLY_CONFIG", true)
            intent.putExtra("IS_Dialog_Style", true)
            startActivity(intent)
            // Makes the connection screen slide in from the bottom while this screen fades out,
            // which suits its dialog-style presentation.
            overridePendingTransition(
                com.brilevik.base.R.anim.window_bottom_in,
                com.brilevik.base.R.anim.fade_out
            )
            true
        } else {
            false
        }
    }

    /**
     * Used by both Next and node taps. An index at or past itemCount closes the activity; for
     * example, with 5 nodes, index 5 finishes.
     */
    internal fun clickPosEvent() {
        if (index >= mAdapter.itemCount) {
            finish()
            return
        }
        mAdapter.updateNode(index)
        mBindingView.rvList.scrollToPosition(index)
        mBindingView.rvList.smoothScrollToPosition(index + 1)
        //判断是否为最后一个元素

        if (index == mAdapter.itemCount - 1) {
            //最后一个元素时，判断用户是否为空
            mBindingView.llFinish.visibility = View.VISIBLE
            mBindingView.btnNext.text = getString(R.string.finish)
            mBindingView.btnConfig.text = getString(R.string.forget_submit)
            val defDevId = userBean?.defDevId ?: ""
            if (defDevId.isEmpty()) {
                mViewModel.getUserBean(0)
                return
            }
            // Reads the same defDevId value checked above and loads the install log for that
            // device by "deviceId".
            val deviceId = userBean?.defDevId ?: ""
            mViewModel.queryInstallLogInfo("deviceId", deviceId)
        } else {
            mBindingView.llFinish.visibility = View.GONE
            mBindingView.btnNext.text = getString(R.string.next)
            mBindingView.btnConfig.text = getString(R.string.config)
            // Config is enabled again only on nodes other than the last; on the last node this
            // method leaves its enabled state unchanged.
            configEnable(true)
        }
        // Back is shown on every node except the first.
        backEnable(index != 0)
    }

    /**
     * Property initializers run when the activity is constructed, before onCreate, so this
     * registration happens early enough even though it is declared after the methods.
     */
    private val permission: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        MultiplePermissionsCallback(this, this, this, this)
    )

    /**
     * Sets up both lists: the photo grid with its single add tile, and the region-specific node
     * list.
     */
    private fun initAdapter() {
        //关闭条目动画
        mBindingView.rvImageList.itemAnimator = null
        // Lays the photo grid out in 3 columns with a 15dp gap.
        mBindingView.rvImageList.addItemDecoration(
            Decoration.GridDecoration(
                3,
                15.getDp(),
                true,
            )
        )
        mBindingView.rvImageList.adapter = mSelectAdapter
        // Photos can be changed only when auditStatus is null or empty, or equals "2". For
        // example, a status of "1" makes close and add taps do nothing.
        mSelectAdapter.setOnItemChildClickListener { _, view, position ->
            //仅待修改状态下可操作图片
            if (!mViewModel.installBean?.auditStatus.isNullOrEmpty()
                && "2" != mViewModel.installBean?.auditStatus //为2时可修改
            ) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                // After a removal, an add tile is appended only if no placeholder remains. This
                // keeps a single add tile at the end of the grid.
                R.id.iv_close -> {
                    mSelectAdapter.removeAt(position)
                    val addImg =
                        mSelectAdapter.data.firstOrNull { imageBean -> imageBean.placeholder }
                    if (addImg == null) {
                        mSelectAdapter.addData(
                            ImageBean(
                                "",
                                false,
                                true,
                                getString(R.string.install_add_pictures)
                            )
                        )
                    }
                }
                // Opens a two-item picker: position 0 (camera) first asks for the camera
                // permission, and any other position opens the gallery chooser.
                R.id.ll_add -> {
                    OptionPicker(this).apply {
                        setData(
                            listOf(
                                getString(R.string.camera),
                                getString(R.string.photo_album)
                            )
                        )
                        setOnOptionPickedListener { i, _ ->
                            if (i == 0) {
                                cameraPermission.launch(Manifest.permission.CAMERA)
                            } else {
                                selectPhoto.launch("image/*")
                            }
                        }
                        cancelView.setTextColor(ContextCompat.getColor(this@InstallActivity, R.color.white))
                        okView.setTextColor(
                            ContextCompat.getColor(
                                this@InstallActivity,
                                R.color.color_8cdfa5
                            )
                        )
                        cancelView.setText(R.string.cancel)
                        okView.setText(R.string.ok)

                        setBackgroundColor(
                            ContextCompat.getColor(
                                this@InstallActivity,
                                R.color.color_272727
                            )
                        )//设置背景颜色
                        topLineView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@InstallActivity,
                                R.color.color_4a4a4a
                            )
                        )//设置顶部边线颜色
                        // These padding values are raw pixels, unlike the dp-converted curtain
                        // radius below.
                        wheelLayout.setPaddingRelative(20, 10, 20, 50)//设置内容边距
                        wheelLayout.setCurvedEnabled(true)
                        wheelLayout.setCurvedMaxAngle(45)
                        wheelLayout.setItemSpace(70)//设置条目间距
                        wheelLayout.setSelectedTextBold(false)//设置选中字体是否加粗
                        wheelLayout.setSelectedTextColor(
                            ContextCompat.getColor(
                                this@InstallActivity,
                                R.color.white
                            )
                        )//设置选中字体颜色
                        wheelLayout.setCurtainColor(
                            ContextCompat.getColor(
                                this@InstallActivity,
                                R.color.color_3e3e40
                            )
                        )//设置幕布颜色
                        wheelLayout.setCurtainEnabled(true)//是否启用幕布
                        wheelLayout.setCurtainCorner(1)//自定义幕布
                        wheelLayout.setCurtainRadius(2.getDp().toFloat())//设置幕布圆角
                    }.show()
                }
            }
        }
        // The grid starts with just the placeholder add tile; photos are added from the picker
        // results.
        mSelectAdapter.setList(
            listOf(
                ImageBean(
                    "",
                    false,
                    true,
                    getString(R.string.install_add_pictures)
                )
            )
        )
        // Sets up a horizontal layout manager with its slow scroll speed enabled, which applies to
        // the smooth scrolls done by clickPosEvent and Back.
        mBindingView.rvList.layoutManager = ScrollSpeedLinearLayoutManger(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
            setSpeedSlow()
        }
        mAdapter.setOnItemClickListener(this)
        mBindingView.rvList.adapter = mAdapter
        // EU is checked before JP. All three lists come from the same NodeState(1) instance.
        val nodeList = if (BaseApplication.isEU()) {
            NodeState(1).nodeListEU
        } else if (BaseApplication.isJP()) {
            (NodeState(1).nodeListJP)
        } else {
            NodeState(1).nodeList
        }
        mAdapter.setList(nodeList)

    }

    override fun keyboardEnable(): Boolean = true

    /**
     * A tap sets index directly, so it can skip several steps in either direction. A position is
     * always below itemCount, so tapping never finishes the activity; tapping the last node enters
     * the finish state.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        index = position
        clickPosEvent()
    }

}
