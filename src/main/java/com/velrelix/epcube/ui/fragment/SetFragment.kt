package com.velrelix.epcube.ui.fragment

import com.brilevik.base.base.BaseFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.ext.getAppDetailSettingIntent
import com.brilevik.base.ext.getVersionName
import com.brilevik.base.ext.setDrawable
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.helper.ActivityStackManager
import com.brilevik.base.helper.Permission
import com.clj.fastble.BleManager
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.FragmentSetBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.helper.loadNet
import com.velrelix.epcube.push.clearNotifyAndCloseNotify
import com.velrelix.epcube.ui.activity.about.AboutUsActivity
import com.velrelix.epcube.ui.activity.config.DeviceConfigActivity
import com.velrelix.epcube.ui.activity.debug.DebugActivity
import com.velrelix.epcube.ui.activity.debug.InstallActivity
import com.velrelix.epcube.ui.activity.debug.newinstall.InstallModelActivity
import com.velrelix.epcube.ui.activity.helpfile.HelpFileActivity
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.activity.home.HomeViewModel
import com.velrelix.epcube.ui.activity.languages.LanguagesActivity
import com.velrelix.epcube.ui.activity.login.LoginActivity
import com.velrelix.epcube.ui.activity.message.MessageActivity
import com.velrelix.epcube.ui.activity.test.TestActivity
import com.velrelix.epcube.ui.activity.update.UpdateActivity
import com.velrelix.epcube.ui.activity.user.UserInfoActivity
import com.velrelix.epcube.ui.activity.warning.WarningActivity
import com.velrelix.epcube.ui.activity.warranty.WarrantyActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.utils.ble.getUserBean
import com.velrelix.epcube.utils.ble.isVisitorUser
import com.velrelix.epcube.utils.ble.userTypeIsInstall
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import dagger.hilt.android.AndroidEntryPoint

/**
 * Settings page. Every entry except sign-out does nothing for visitor users.
 */
@AndroidEntryPoint(BaseFragment::class)
class SetFragment : Hilt_SetFragment<FragmentSetBinding>(), View.OnClickListener {

    private val mViewModel by viewModels<HomeViewModel>()
    private var enterNewInstall = false
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Granting every permission in the group continues to the
     * screen picked by enterNewInstall. Any denial stops there.
     */
    private val permission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val deniedPermissions = permissions.filter { !it.value }.map { it.key }
            if (deniedPermissions.isNotEmpty()) {
                // When shouldShowRequestPermissionRationale is true, the user may still be asked
                // again, so a toast is enough. When it is false after a denial, the system prompt
                // will not reappear, so the dialog sends the user to the app's settings page
                // instead.
                deniedPermissions.groupBy { deniedPermission ->
                    if (shouldShowRequestPermissionRationale(deniedPermission)) "DENIED" else "EXPLAINED"
                }.apply {
                    if (!this["DENIED"].isNullOrEmpty()) {
                        toast(R.string.location_permission)
                    }
                    if (!this["EXPLAINED"].isNullOrEmpty()) {
                        CommonDialog.Builder(requireContext())
                            .setConfirm(R.string.yes)
                            .setTitle(R.string.warning_tips)
                            .setMessage(R.string.location_permission)
                            .setListener {
                                startActivity(requireContext().getAppDetailSettingIntent())
                            }.create()
                            .show()
                    }
                }
                // Even one denied permission blocks navigation. Both outcomes above can be shown
                // at once.
                return@registerForActivityResult
            }
            // enterNewInstall is set by the click handler just before launch, so it always
            // reflects the entry that started this request.
            if (enterNewInstall) {
                startActivity(Intent(context, InstallModelActivity::class.java))
            } else {
                startActivity(Intent(context, DebugActivity::class.java))
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.ivLogoLocal.text = BaseApplication.getLocaleText()
        setOnClickListener(
            this,
            mBindingView.tvDeviceUpdate, mBindingView.tvHelp,
            mBindingView.tvDeviceWarning, mBindingView.tvDeviceList, mBindingView.tvDeviceDebug,
            mBindingView.tvLanguages, mBindingView.tvDeviceTestOta, mBindingView.btnSignOut,
            mBindingView.include.tvRight, mBindingView.rlUserInfo, mBindingView.tvQaInfo,
            mBindingView.tvAboutUs, mBindingView.tvNewInstall
        )
        initViewEvent()

        // Collection pauses while the fragment is not resumed, so the views are only touched while
        // visible.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            mViewModel.userFlow.collect {
                // A null avatar becomes an empty URL, which leaves the default user icon in place.
                mBindingView.ivIcon.loadNet(it.avatar ?: "", R.drawable.ic_icon_user_default)
                mBindingView.tvEmail.text = it.email
                mBindingView.tvName.text = it.nickName
                // Only userType "2" is labelled as a user. Any other value, including null, is
                // labelled installer and clears the message entry's text.
                if (it.userType == "2") {
                    mBindingView.tvUser.text = getString(R.string.text_user)
                } else {
                    mBindingView.tvUser.text = getString(R.string.text_installer)
                    mBindingView.include.tvRight.text = ""
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            mViewModel.messageEvent.collect {
                // The red dot shows if any message has unReadyNum above zero. A null count is
                // treated as zero, and an empty list hides the dot.
                var isUnReadyMessage = false
                it.forEach { message ->
                    if ((message.unReadyNum ?: 0) > 0) {
                        isUnReadyMessage = true
                    }
                }
                mBindingView.include.ivRed.isVisible = isUnReadyMessage
            }
        }
        mBindingView.include.tvRight.setOnClickListener { startActivity(Intent(context, MessageActivity::class.java)) }

        // Hidden for every user type, so the OTA test entry is never reachable from here.
        mBindingView.viewTest.visibility = View.GONE
        mBindingView.tvDeviceTestOta.visibility = View.GONE
        mBindingView.tvVersionInfo.isVisible = !isVisitorUser()
        mBindingView.tvVersionInfo.text =
            String.format(getString(R.string.text_current_version), context?.getVersionName()) + "_debug_100"

        //warranty info
        mBindingView.tvQaInfo.isVisible = userTypeIsNormal() && !BaseApplication.isJP()
        mBindingView.lineQaInfo.isVisible = userTypeIsNormal() && !BaseApplication.isJP()
        //device update
        mBindingView.tvDeviceUpdate.isVisible = !BaseApplication.isJP()
        mBindingView.lineDeviceUpdate.isVisible = !BaseApplication.isJP()

        //安装调试 （普通用户不显示）
        mBindingView.tvDeviceDebug.isVisible = !userTypeIsNormal()
        mBindingView.lineDeviceDebug.isVisible = !userTypeIsNormal()

        //告警
        mBindingView.tvDeviceWarning.isVisible = !userTypeIsNormal() || (BaseApplication.isJP() && userTypeIsNormal())

        // 新安装-(B端有，C端没有)
        mBindingView.tvNewInstall.isVisible = !userTypeIsNormal()
        mBindingView.lineNewInstall.isVisible = !userTypeIsNormal()
        //消息图标展示
        mBindingView.include.tvRight.isVisible = userTypeIsInstall()
        // The message icon is only set while the entry is visible, which happens only for
        // installer users.
        if (mBindingView.include.tvRight.isVisible) mBindingView.include.tvRight.setDrawable(
            3, R.drawable.icon_message
        )
        if (BaseApplication.isJP()) {
            mBindingView.tvDeviceWarning.text = getString(R.string.set_warning_jp)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the header and red dot refresh after returning from other
        // screens. Only installers request messages, matching the visibility of the message entry.
        mViewModel.fetchUserBean()
        if (userTypeIsInstall()) mViewModel.messageList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Sign-out has no visitor check, so visitors can always leave.
            R.id.btn_sign_out -> {
                val activity = requireContext()
                CommonDialog.Builder(activity)
                    .setTitle(resources.getString(R.string.sign_out))
                    .setMessage(resources.getString(R.string.text_logout_message))
                    .setConfirm(resources.getString(R.string.ok))
                    .setCancel(R.string.cancel)
                    .setListener {
                        //退出登录之后 断开所有的蓝牙连接
                        BleManager.getInstance().disconnectAllDevice()
                        //退出登录之后注销消息通知
                        requireContext().clearNotifyAndCloseNotify()
                        // The Bluetooth connections and notifications are torn down before the
                        // session is cleared.
                        MMKVUtil.logout()
                        // LoginActivity must be started before the stack is trimmed, so it is the
                        // one activity left when the others are finished.
                        startActivity(Intent(context, LoginActivity::class.java))
                        ActivityStackManager.finishOtherActivity(LoginActivity::class.java)
                    }.create().show()
            }
            R.id.tv_languages -> {
                if (isVisitorUser()) return
                val languages = Intent(context, LanguagesActivity::class.java)
                startActivity(languages)
            }
            R.id.tv_help -> {
                if (isVisitorUser()) return
                startActivity(Intent(context, HelpFileActivity::class.java))
            }
            R.id.tv_device_debug -> {
                if (isVisitorUser()) return
                enterNewInstall = false
                permission.launch(Permission.Group.LOCATION)
            }
            R.id.tv_qa_info -> {
                if (isVisitorUser()) return
                // Warranty needs a default device. A null user or empty device id shows a hint
                // instead.
                if (getUserBean()?.defDevId.orEmpty().isEmpty()) {
                    CommonDialog.Builder(requireContext())
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.add_device_tips)
                        .create()
                        .show()
                    return
                }
                startActivity(
                    Intent(
                        context,
                        WarrantyActivity::class.java
                    )
                )
            }
            R.id.tv_device_test_ota -> {
                if (isVisitorUser()) return
                val testIntent = Intent(context, TestActivity::class.java)
                startActivity(testIntent)
            }
            R.id.tv_device_update -> {
                if (isVisitorUser()) return
                // Same default-device requirement as warranty.
                if (getUserBean()?.defDevId.orEmpty().isEmpty()) {
                    CommonDialog.Builder(requireContext())
                        .setTitle(R.string.warning_tips)
                        .setMessage(R.string.add_device_tips)
                        .create()
                        .show()
                    return
                }
                startActivity(
                    Intent(
                        context,
                        UpdateActivity::class.java
                    )
                )
            }
            R.id.tv_device_list -> {
                if (isVisitorUser()) return
                startActivity(Intent(context, DeviceConfigActivity::class.java))
            }
            R.id.rl_user_info -> {
                //游客不可访问
                if (isVisitorUser()) return
                startActivity(
                    Intent(
                        context, UserInfoActivity::class.java
                    )
                )
            }
            R.id.tv_device_warning -> {
                if (isVisitorUser()) return
                startActivity(Intent(context, WarningActivity::class.java))
            }
            R.id.tv_about_us -> {
                if (isVisitorUser()) return
                val intent = Intent(
                    context, AboutUsActivity::class.java
                )
                // If the host is not HomeActivity, the cast throws. The exception is caught and
                // AboutUsActivity opens without the extra.
                try {
                    intent.putExtra("appUriStr", (activity as HomeActivity).appUriStr)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startActivity(intent)

            }
            R.id.tv_new_install -> {
                if (isVisitorUser()) return
                // In the NA region, new install goes through the location permission flow to
                // InstallModelActivity. Elsewhere it opens InstallActivity directly with no
                // permission request.
                if (BaseApplication.isNA()) {
                    enterNewInstall = true
                    permission.launch(Permission.Group.LOCATION)
                } else {
                    startActivity(Intent(context, InstallActivity::class.java))
                }

            }
        }
    }

    /**
     * Only toast events are acted on. Dialog events are received but ignored here.
     */
    private fun initViewEvent() {
        observeEvent(mViewModel.viewEvent, viewLifecycleOwner) {
            when (it) {
                is ViewEvent.ShowToast -> toast(it.message)
                is ViewEvent.ShowDialog -> {}
                is ViewEvent.DismissDialog -> {}
                is ViewEvent.ShowBleDialog -> {
                }
            }
        }
    }
}
