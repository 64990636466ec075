/*
 * Shows and edits the signed-in user's profile: avatar, nickname and a phone number split into a
 * country code and a local part, with links to the email, password and account-removal screens.
 * The view model is asked for the user on every resume, and its userFlow and phoneFlow fill the
 * fields, while its viewEvent stream drives toasts, the wait dialog and avatar resets. A new
 * avatar goes from the picker, through the camera permission, to the camera or gallery contract.
 * It is then copied into a private cache folder, compressed, rotated upright and stored on the
 * view model as headImg. Saving checks the fields and passes the name and the joined phone string
 * to uploadImage.
 */
package com.velrelix.epcube.ui.activity.user

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.brilevik.base.activityresult.SelectPhotoContract
import com.brilevik.base.activityresult.TakePhotoContract
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.brilevik.base.ext.getDp
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityUserInfoBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.load
import com.velrelix.epcube.helper.loadFile
import com.velrelix.epcube.helper.loadNet
import com.velrelix.epcube.ui.activity.phonecode.SelectCountryCodeActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.utils.ble.isVisitorUser
import com.velrelix.epcube.utils.ble.userTypeIsInstall
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoActivity : BaseActivity<ActivityUserInfoBinding>(), View.OnClickListener {

    private val mViewModel: UserInfoViewModel by viewModels()

    /**
     * One lazily built dialog is shared by both photo pipelines and by the ShowDialog and
     * DismissDialog events, so a show from one path can be closed by a dismiss from another.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Holds the working copies of picked or captured avatars, so the original image is never
     * rewritten; its contents are cleared each time initView runs.
     */
    private val parentFile by lazy {
        File(cacheDir, "catchImage")
    }

    /**
     * 选择手机号国家区号
     */
    private val toPhoneNumber =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The country picker returns the code without a sign, so it is prefixed here, for
                // example "86" becomes "+86", to match the "+code-number" form that the save step
                // builds and the flow collectors split.
                mBindingView.tvPhoneCode.text = "+${result.data?.getStringExtra("phone_number")}"
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text =
            resources.getString(R.string.set_information)
        mBindingView.include.tvEnd.text =
            resources.getString(R.string.save)
        mBindingView.include.tvEnd.setTextColor(ContextCompat.getColor(this, R.color.color_8cdfa5))

        // EU builds hide the phone row and its divider, and the save step skips the phone check
        // for them.
        if (BaseApplication.isEU()) {
            mBindingView.llUserPhone.visibility = View.GONE
            mBindingView.lineViewPhone.visibility = View.GONE
        }

        initListener()
        initViewState()

        // Deletes leftover avatar copies from earlier visits on the IO dispatcher, keeping disk
        // work off the main thread; listFiles can return null, which the safe call treats as
        // nothing to delete.
        lifecycleScope.launch(Dispatchers.IO) {
            if (parentFile.exists() && parentFile.isDirectory) {
                parentFile.listFiles()?.forEach { file ->
                    // 删除
                    file.delete()
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            LogUtil.d("setUserInfo launchWhenResumed")
        }

        // Routes these five views to onClick below, where each id selects its action.
        setOnClickListener(
            this,
            R.id.tv_phone_code, R.id.tv_end,
            R.id.tv_email, R.id.tv_reset_password, R.id.tv_log_off
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user on every resume, so changes made in the screens that onClick opens
        // appear when this screen comes back to the front.
        mViewModel.fetchUserBean()
        LogUtil.d("setUserInfo onResume")
    }

    private fun initListener() {
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        // Position 0 of the two-item picker is the camera and any other position is the album; the
        // camera path asks for permission first and only launches capture from the permission
        // callback.
        mBindingView.rlIcon.setOnClickListener {
            // 底部菜单选择相机或者相册
            val optionPicker = OptionPicker(this).apply {
                setData(listOf(getString(R.string.camera), getString(R.string.photo_album)))
                setOnOptionPickedListener { position, _ ->
                    // 请求拍照权限，在权限请求回调中再决定是否启动拍照
                    if (position == 0) {
                        permission.launch(Manifest.permission.CAMERA)
                    } else {
                        // 从相册选择图片
                        selectPhoto.launch(null)
                    }
                }
            }
            // Calls made through optionPicker style the dialog's buttons and background, while the
            // unqualified setters inside apply style the wheel itself: curved items, spacing and a
            // rounded selection curtain.
            optionPicker.wheelLayout.apply {
                optionPicker.cancelView.setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.white))
                optionPicker.okView.setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_8cdfa5))
                optionPicker.cancelView.setText(R.string.cancel)
                optionPicker.okView.setText(R.string.ok)
                optionPicker.setBackgroundColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_272727))
                optionPicker.topLineView.setBackgroundColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_4a4a4a))
                setPaddingRelative(20, 10, 20, 50)
                setCurvedEnabled(true)
                setCurvedMaxAngle(45)
                setItemSpace(70)
                setSelectedTextBold(false)
                setSelectedTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.white))
                setCurtainColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_3e3e40))
                setCurtainEnabled(true)
                setCurtainCorner(1)
                setCurtainRadius(getDp(2))
            }
            optionPicker.show()
        }
    }

    private val permission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // From Android M onward, a grant opens the camera and a denial for which the system still
        // wants a rationale only shows a toast. Below M, only a grant returns early. Every other
        // case falls through to the dialog below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (it) {
                takePhoto.launch(null)
                return@registerForActivityResult
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                toast(R.string.camera_permission_request)
                return@registerForActivityResult
            }
        } else if (it) {
            takePhoto.launch(null)
            return@registerForActivityResult
        }
        // Reached when the permission is denied and no rationale applies, for example after "don't
        // ask again", so the dialog's confirm button opens the app's system settings page instead
        // of asking again.
        CommonDialog.Builder(this@UserInfoActivity)
            .setConfirm(R.string.ok)
            .setTitle(R.string.warning_tips)
            .setCancel(R.string.cancel)
            .setMessage(R.string.camera_permission_request)
            .setListener(object : CommonDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    val intent = this@UserInfoActivity.getAppDetailSettingIntent()
                    startActivity(intent)
                }
            })
            .create().show()
    }

    /**
     * 拍照
     */
    private val takePhoto = registerForActivityResult(TakePhotoContract()) { result ->
        if (result.first == RESULT_OK) {
            // A successful result without a URI shows an unknown-error toast instead; the work
            // below runs on IO and switches to Main only to touch the dialog and views.
            result.second?.also { data ->
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        waitDialog.show()
                    }
                    val file = UriUtils.uri2File(data)
                    LogUtil.d("拍照的文件路径->${file.path}")
                    if (!parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    // The copy takes the source file's name inside the cache folder, so the file
                    // that was read is never overwritten.
                    val f = File(parentFile, file.name ?: "test.jpg")
                    LogUtil.d("文件原始大小->${file.length()}")
                    f.writeBytes(UriUtils.uri2Bytes(data))
                    // compressByQuality lowers JPEG quality until the output is at most 200 * 1024
                    // = 204,800 bytes, and those bytes replace the copy before any rotation.
                    val newImage = ImageUtils.compressByQuality(ImageUtils.getBitmap(f), 200 * 1024L)
                    LogUtil.d("文件压缩大小->${newImage.size}")
                    f.writeBytes(newImage)
                    LogUtil.d("文件写入到->${f.path}")
                    // The angle is read from the original capture path, because the recompressed
                    // copy is a bare bitmap encoding; 0 and -1 both leave the image unrotated.
                    val rotateDegree = ImageUtils.getRotateDegree(file.path)
                    ImageUtils.getBitmap(f)?.also { bitmap ->
                        if (rotateDegree != 0 && rotateDegree != -1) {
                            val rotateBitmap =
                                ImageUtils.rotate(bitmap, rotateDegree, bitmap.width.toFloat(), bitmap.height.toFloat(), true)
                            val bytes = ByteArrayOutputStream().use { bos ->
                                bos.write(ImageUtils.compressByQuality(rotateBitmap, 200 * 1024L))
                                rotateBitmap.recycle()
                                bos.toByteArray()
                            }
                            f.writeBytes(bytes)
                        }
                    }
                    // The finished file is handed to the view model before the preview loads, so a
                    // save after this point refers to the processed image, not the original.
                    mViewModel.headImg = f
                    withContext(Dispatchers.Main) {
                        waitDialog.dismiss()
                        mBindingView.ivIcon.loadFile(f.path, R.drawable.ic_icon_user_default)
                    }
                }
            } ?: toast(BaseApplication.context.getString(R.string.unknown_error))
        }
    }

    /**
     * 选择图片
     */
    private val selectPhoto =
        registerForActivityResult(SelectPhotoContract())
        { result ->
            if (result.first == RESULT_OK) {
                // The gallery path matches the camera path except for two steps: it reads the
                // rotation from the copy before compression overwrites it, and it previews the
                // rotated bitmap in memory before writing it to disk.
                result.second?.also { data ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            waitDialog.show()
                        }
                        val file = UriUtils.uri2File(data)
                        LogUtil.d("拍照的文件路径->${file.path}")
                        if (!parentFile.exists()) {
                            parentFile.mkdirs()
                        }
                        val f = File(parentFile, file.name ?: "test.jpg")
                        f.writeBytes(UriUtils.uri2Bytes(data))
                        val rotateDegree = ImageUtils.getRotateDegree(f.path)
                        val newImage = ImageUtils.compressByQuality(ImageUtils.getBitmap(f), 200 * 1024L)
                        f.writeBytes(newImage)
                        val bitmap = ImageUtils.getBitmap(f)
                        // A null decode or an angle of 0 or -1 skips rotation and previews the
                        // compressed file itself.
                        if (bitmap != null && rotateDegree != 0 && rotateDegree != -1) {
                            val rotateBitmap =
                                ImageUtils.rotate(bitmap, rotateDegree, bitmap.width.toFloat(), bitmap.height.toFloat(), true)
                            withContext(Dispatchers.Main) {
                                mBindingView.ivIcon.load(rotateBitmap)
                            }
                            f.writeBytes(ImageUtils.compressByQuality(rotateBitmap, 200 * 1024L))
                        } else {
                            withContext(Dispatchers.Main) {
                                mBindingView.ivIcon.loadFile(f.path, R.drawable.ic_icon_user_default)
                            }
                        }
                        mViewModel.headImg = f
                        withContext(Dispatchers.Main) {
                            waitDialog.dismiss()
                        }
                    }
                } ?: toast(BaseApplication.context.getString(R.string.unknown_error))
            }
        }

    private fun initViewState() {
        // Maps each view-model event to UI: toasts, the shared wait dialog, and an avatar reset to
        // the default drawable when UpdateImage carries false.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> {
                    toast(it.message)
                }
                is ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                is ViewEvent.UpdateImage -> {
                    if (!it.message) {
                        mBindingView.ivIcon.load(R.drawable.ic_icon_user_default)
                    }
                }
            }
        }

        // collect suspends until its flow ends, so each flow gets its own child coroutine and both
        // update the fields side by side.
        lifecycleScope.launch {
            launch {
                mViewModel.userFlow
                    .collect { bean ->
                        mBindingView.tvEmail.text = bean.email
                        (bean.phonenumber ?: "").also { phone ->
                            if (phone.contains("-")) {
                                // A stored value such as "+86-12345" splits into "+86" for the
                                // code label and "12345" for the input; a value without "-" goes
                                // wholly into the input and leaves the code label unchanged.
                                phone.split("-").also {
                                    mBindingView.tvPhoneCode.text = it.getOrNull(0) ?: "+86"
                                    mBindingView.etPhone.setText(it.getOrNull(1) ?: "")
                                }
                            } else {
                                mBindingView.etPhone.setText(bean.phonenumber)
                            }
                        }
                        mBindingView.etUsername.setText(bean.nickName)
                        // A null avatar leaves whatever image is already shown.
                        bean.avatar?.also {
                            mBindingView.ivIcon.loadNet(it, R.drawable.ic_icon_user_default)
                        }

                    }
            }
            launch {
                // Applies the same split as the user collector for phone updates that arrive on
                // their own.
                mViewModel.phoneFlow.collect { phone ->
                    if (phone.contains("-")) {
                        phone.split("-").also {
                            mBindingView.tvPhoneCode.text = it.getOrNull(0) ?: "+86"
                            mBindingView.etPhone.setText(it.getOrNull(1) ?: "")
                        }
                    } else {
                        mBindingView.etPhone.setText(phone)
                    }
                }
            }
        }
    }

    override fun keyboardEnable() = true

    override fun hideSoftByEditViewIds() = intArrayOf(R.id.et_username, R.id.et_email, R.id.et_phone)

    override fun onClick(v: View) {
        when (v.id) {
            /**
             * 用户电子邮件
             */
            R.id.tv_email -> {
                // Passes the email currently shown so the account screen starts from it.
                val intent = Intent(this, UpdateAccountActivity::class.java).apply {
                    putExtra("userEmail", mBindingView.tvEmail.text)
                }
                startActivity(intent)
            }
            /**
             * 用户电话号码区号
             */
            R.id.tv_phone_code -> {
                val intent = Intent(this, SelectCountryCodeActivity::class.java)
                toPhoneNumber.launch(intent)
            }
            /**
             * 保存
             */
            R.id.tv_end -> {
                // A blank nickname always blocks saving. The phone is required only for
                // install-type users outside the EU, since EU builds hide the phone row.
                val userName = mBindingView.etUsername.text.toString()
                val userPhoneCode = mBindingView.tvPhoneCode.text.toString()
                val userPhone = mBindingView.etPhone.text.toString()

                if (userName.isEmpty()) {
                    toast(R.string.register_enter_your_name)
                    return
                }
                if (userTypeIsInstall() && !BaseApplication.isEU()) {
                    if (userPhone.isEmpty()) {
                        toast(R.string.register_enter_your_phone)
                        return
                    }
                }

                // An empty phone is sent as "", otherwise it is joined as code-dash-number, for
                // example "+86" and "12345" give "+86-12345", the form the collectors above split
                // again.
                mViewModel.uploadImage(
                    userName, if (userPhone.isEmpty()) "" else "$userPhoneCode-$userPhone"
                )
            }
            /**
             * 重置密码
             */
            R.id.tv_reset_password -> {
                val intent = Intent(this, UpdatePasswordActivity::class.java).apply {
                    putExtra("userEmail", mBindingView.tvEmail.text)
                }
                startActivity(intent)
            }
            R.id.tv_log_off -> {
                // Visitor accounts get no response from the log-off entry.
                if (isVisitorUser()) return
                // 注销
                startActivity(Intent(this, LogOffActivity::class.java))
            }
        }
    }
}
