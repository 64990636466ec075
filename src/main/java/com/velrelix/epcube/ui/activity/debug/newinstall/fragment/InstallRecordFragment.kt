/*
 * Collects an installation record (owner email, phone with country code, description and a grid of
 * photos) and hands it to InstallLogViewModel.uploadImage when Next is pressed. initView sets up
 * the image grid, click listeners and observers, empties the cached image folder on an IO
 * coroutine, and, when an installId is present, asks the view model to load the existing record
 * once the fragment is resumed. Adding a photo opens a picker that leads either to a camera
 * permission request and then takePhoto, or to a multi-image chooser; selectPos remembers which
 * grid slot started it. View model events show or hide the wait dialog and show toasts, and
 * onRefreshUi resets the form to the default grid.
 */
package com.velrelix.epcube.ui.activity.debug.newinstall.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.activityresult.TakePhotoContract
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.getDp
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.netbean.ImageBean
import com.velrelix.epcube.databinding.FragmentInstallRecordBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.debug.newinstall.OnInstallListener
import com.velrelix.epcube.ui.activity.debug.newinstall.bean.InstallStepBean
import com.velrelix.epcube.ui.activity.debug.newinstall.viewmodel.InstallLogViewModel
import com.velrelix.epcube.ui.activity.phonecode.SelectCountryCodeActivity
import com.velrelix.epcube.ui.adapter.SelectImageAdapter
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.getInstallKey
import com.velrelix.epcube.utils.ble.getUserBean
import com.velrelix.epcube.utils.decoration.Decoration
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class InstallRecordFragment(
    listener: OnInstallListener? = null, installId: String? = null, @SuppressLint("SupportAnnotationUsage")
    installType: String? = null
) : BaseFragment<FragmentInstallRecordBinding>() {
    /**
     * Null ids are stored as null entries, so installId reads back null and initView skips the
     * record query.
     */
    init { arguments = bundleOf("installId" to installId, "installType" to installType) }
    /** A fragment that the system restores is built without arguments; its listener is then the host activity. */
    val listener by lazy { listener ?: requireActivity() as OnInstallListener }
    /** Read from the arguments, which a restore brings back. */
    val installId get() = arguments?.getString("installId")
    val installType get() = arguments?.getString("installType")

    /**
     * 选择图片的位置
     */
    internal var selectPos = 0

    /**
     * Lazily resolved on first access, which needs an attached fragment because requireContext
     * throws otherwise.
     */
    internal val parentFile: File by lazy {
        File(requireContext().cacheDir, "catchImage")
    }

    /**
     * Positions below defaultSelectNumber are fixed, labelled slots; any later positions are extra
     * photos that can be removed.
     */
    internal val mSelectAdapter = SelectImageAdapter()

    override fun initView(savedInstanceState: Bundle?) {

        initAdapter()
        initListener()
        initObserver()

        // Only entries directly inside the folder are deleted; this runs in the background and
        // nothing waits for it to finish.
        lifecycleScope.launch(Dispatchers.IO) {
            if (parentFile.exists() && parentFile.isDirectory) {
                parentFile.listFiles()?.forEach {
                    it.delete()
                }
            }
        }

        mBindingView.tvPhoneCode.text = defaultCode

        // The title's placeholder is filled with the selectPhotoNum limit, for example "20".
        mBindingView.tvUploadPicturesTitle.text =
            String.format(getString(R.string.upload_pictures_title), selectPhotoNum.toString())


        LogUtil.d("queryInstallLogInfo--installId$installId,installType:$installType")

        // With installType "1" the id is queried as a deviceId, otherwise as an installLogId;
        // launchWhenResumed holds the query until the fragment is resumed.
        if (!installId.isNullOrEmpty()) {
            lifecycleScope.launchWhenResumed {
                mViewModel.queryInstallLogInfo(if ("1" == installType) "deviceId" else "installLogId", installId!!)
            }
        }

    }

    override fun onRefreshUi() {
        super.onRefreshUi()
        LogUtil.d("onRefreshUi--record")
        // The country code is left as it is; only the text fields and the image grid are reset.
        mBindingView.etOwnerEmail.setText("")
        mBindingView.etPhone.setText("")
        mBindingView.etDescription.setText("")
        mSelectAdapter.setList(defaultList)
    }

    private fun initObserver() {

        // Events other than the dialog and toast cases are ignored.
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

                else -> {

                }
            }
        }

        // Each collector runs in its own child coroutine, so all three run side by side and are
        // cancelled together with the lifecycle scope.
        lifecycleScope.launch {
            launch { observeInstallDetail() }
            launch { observeInstallResult() }
            launch { observeNoDevice() }
        }
    }

    private fun initListener() {

        mBindingView.btnNext.setOnClickListener {
            configEvent()
        }

        mBindingView.tvPhoneCode.setOnClickListener {
            // The chosen code comes back through toPhoneNumber.
            toPhoneNumber.launch(Intent(context, SelectCountryCodeActivity::class.java))
        }

        mBindingView.include.btnFinish.setOnClickListener {
            listener.onConfigFinish()
        }
    }

    /**
     * Enabling restores the active colours and background; disabling greys the button out and
     * blocks clicks.
     */
    internal fun configEnable(enable: Boolean) {
        with(mBindingView.btnNext) {
            if (enable) {
                isEnabled = true
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                setBackgroundResource(R.drawable.iv_button_bg)
            } else {
                setBackgroundResource(R.drawable.iv_button_cancel_bg)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                isEnabled = false

            }
        }
    }


    @SuppressLint("StringFormatMatches")
    internal fun configEvent() {

        // A new record needs a deviceId in the InstallStepBean saved under getInstallKey();
        // without one the warning dialog is shown and nothing is uploaded.
        if (installId.isNullOrEmpty()) {
            val stepBean = MMKVUtil.decodeParcelable(getInstallKey(), InstallStepBean::class.java)
            if (stepBean?.deviceId.isNullOrEmpty()) {
                CommonDialog.Builder(requireContext())
                    .setTitle(R.string.warning_tips)
                    .setMessage(R.string.add_device_tips).create().show()
                return
            }
        } else {
            // An existing record needs the user's defDevId; if it is missing, getUserBean(1) is
            // requested and the method returns, so the upload only starts on a later press.
            if (getUserBean()?.defDevId.isNullOrEmpty()) {
                mViewModel.getUserBean(1)
                return
            }
        }

        // Reads the same source that the matching check above used: the saved step's deviceId for
        // a new record, the user's default device for an existing one.
        val deviceId =
            if (installId.isNullOrEmpty()) (MMKVUtil.decodeParcelable(getInstallKey(), InstallStepBean::class.java)?.deviceId
                ?: "") else (getUserBean()?.defDevId ?: "")

        // The country code is sent with a trailing dash, for example "+1-", and the number as a
        // separate argument.
        mViewModel.uploadImage(
            mSelectAdapter.data,
            "${mBindingView.tvPhoneCode.text}-",
            mBindingView.etPhone.text.toString(),
            mBindingView.etDescription.text.toString(),
            mBindingView.etOwnerEmail.text.toString(),
            deviceId
        )
    }

    private fun initAdapter() {

        // With no item animator, replacing a slot through setData redraws it without a change
        // animation.
        mBindingView.rvImageList.itemAnimator = null
        // Lays the items out in a three-column grid with 15 dp spacing.
        mBindingView.rvImageList.addItemDecoration(
            Decoration.GridDecoration(3, 15.getDp(), true)
        )
        mBindingView.rvImageList.adapter = mSelectAdapter

        mSelectAdapter.setOnItemChildClickListener { _, view, position ->
            // Images can only be changed while there is no audit status yet or the status is "2"
            if (!mViewModel.installBean?.auditStatus.isNullOrEmpty() && "2" != mViewModel.installBean?.auditStatus) {
                return@setOnItemChildClickListener
            }

            when (view.id) {
                R.id.iv_close -> {//关闭图片

                    // Closing one of the first eight slots only blanks it and marks it as a
                    // placeholder, so its label stays and the grid keeps its size; closing slot 3
                    // of 9 still leaves 9 items.
                    if (position < defaultSelectNumber) {//如果移除的默认位置，直接
                        mSelectAdapter.getItem(position).let { bean ->
                            bean.imageSrc = ""
                            bean.placeholder = true
                            mSelectAdapter.setData(position, bean)
                        }
                    } else {
                        // An extra photo is removed outright; if no placeholder remains, a blank
                        // one is appended so an add tile is always there.
                        mSelectAdapter.removeAt(position)
                        if (mSelectAdapter.data.firstOrNull { it.placeholder } == null) {
                            mSelectAdapter.addData(ImageBean("", false, true))
                        }
                    }
                }

                R.id.ll_add -> {//添加图片

                    // Stored before the picker opens so that the later camera or gallery result
                    // knows which slot to fill.
                    selectPos = position

                    val pick = OptionPicker(requireActivity())
                    pick.setData(listOf(getString(R.string.camera), getString(R.string.photo_album)))
                    // Index 0 requests camera permission; any other index opens the chooser for
                    // multiple images of any image type.
                    pick.setOnOptionPickedListener { index, _ ->
                        if (index == 0) {
                            cameraPermission.launch(Manifest.permission.CAMERA)
                        } else {
                            selectPhoto.launch("image/*")
                        }
                    }
                    pick.cancelView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    pick.okView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                    pick.cancelView.text = requireContext().getString(R.string.cancel)
                    pick.okView.text = requireContext().getString(R.string.ok)
                    pick.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_272727))
                    pick.topLineView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_4a4a4a))
                    // These padding values are raw pixels, unlike the dp-converted sizes
                    // elsewhere.
                    pick.wheelLayout.setPaddingRelative(20, 10, 20, 50)
                    pick.wheelLayout.apply {
                        setCurvedEnabled(true)
                        setCurvedMaxAngle(45)
                        setItemSpace(70)
                        isSelectedTextBold = false
                        selectedTextColor = ContextCompat.getColor(requireContext(), R.color.white)
                        curtainColor = ContextCompat.getColor(requireContext(), R.color.color_3e3e40)
                        setCurtainEnabled(true)
                        setCurtainCorner(1)
                        setCurtainRadius(2.getDp().toFloat())
                    }
                    pick.show()
                }
            }
        }

        // Fills the grid with the eight labelled placeholders and one extra empty slot.
        mSelectAdapter.setList(defaultList)
    }

    /**
     * JP is checked first, then EU; any other region falls back to +1.
     */
    internal val defaultCode: String
        get() = if (BaseApplication.isJP()) "+81" else if (BaseApplication.isEU()) "+49" else "+1"

    /**
     * Every read builds a new list of nine items: eight labelled placeholders at positions 0–7,
     * matching defaultSelectNumber, and one unlabelled add slot. It needs an attached context.
     */
    internal val defaultList: List<ImageBean>
        get() = listOf(
            ImageBean("", false, true, requireContext().getString(R.string.text_sg_wiring)),

            ImageBean("", false, true, requireContext().getString(R.string.text_hybrid_wiring)),

            ImageBean("", false, true, requireContext().getString(R.string.text_front_overview)),

            ImageBean("", false, true, requireContext().getString(R.string.text_side_overview)),

            ImageBean("", false, true, requireContext().getString(R.string.text_cts)),

            ImageBean("", false, true, requireContext().getString(R.string.text_single_line_diagram)),

            ImageBean("", false, true, requireContext().getString(R.string.text_backup_loads_panel)),

            ImageBean("", false, true, requireContext().getString(R.string.text_non_backup_loads_panel)),

            ImageBean("", false, true, "")
        )

    /**
     * Only a RESULT_OK result changes the code; the returned phone_number extra is shown with a
     * leading plus.
     */
    private val toPhoneNumber =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mBindingView.tvPhoneCode.text = "+${result.data?.getStringExtra("phone_number")}"
            }
        }


    /**
     * The view model is scoped to this fragment, so installBean and the events come from the same
     * instance across configuration changes.
     */
    internal val mViewModel by viewModels<InstallLogViewModel>()

    /**
     * Used here only to fill the upload title.
     */
    internal var selectPhotoNum = 20//选择的图片数量
    /**
     * Boundary between fixed slots, which are blanked when closed, and extra slots, which are
     * removed.
     */
    internal val defaultSelectNumber = 8//默认选择的数量

    /**
     * 选择图片
     */
    private val selectPhoto = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isEmpty()) return@registerForActivityResult
        // A non-empty URI list is handed to SelectPhotoSaveLambda, which is called with the IO
        // coroutine scope.
        lifecycleScope.launch(Dispatchers.IO) {
            SelectPhotoSaveLambda(this@InstallRecordFragment, uris)(this)
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(),
            CameraPermissionCallback(Manifest.permission.CAMERA, this, this))


    /**
     * The contract returns a pair: the result code first and the taken photo second. Non-OK
     * results are ignored without any message.
     */
    internal val takePhoto = registerForActivityResult(TakePhotoContract()) {
        if (it.first == Activity.RESULT_OK) {
            // An OK result that carries no photo shows an unknown-error toast.
            if (null == it.second) {//回来没有结果
                toast(BaseApplication.context.getString(R.string.unknown_error))
            } else {
                //处理图片
                lifecycleScope.launch(Dispatchers.IO) {
                    // Processing happens on the IO dispatcher, off the main thread.
                    processTakenPhoto(it.second!!)
                }
            }
        }
    }

    /**
     * Created lazily on the first show or dismiss event, after the fragment has a context.
     */
    internal val waitDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create()
    }
}
