/*
 * Lets the user change their password. It shows the email passed in by the launching screen and
 * checks that the three password fields are not empty before handing them to UpdatePasswordModel.
 * View events from the model show or dismiss a wait dialog and show toasts, and any emission of
 * updateState closes the screen. The forgot-password link opens UpdatePassword2Activity with the
 * same email. If that screen returns result 200 with isUpdateSuccess true, this screen closes too.
 */
package com.velrelix.epcube.ui.activity.user

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.showPassword
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.helper.LogUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityUpdatePasswordBinding
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ext.observeEvent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class UpdatePasswordActivity : Hilt_UpdatePasswordActivity<ActivityUpdatePasswordBinding>(), View.OnClickListener {

    /**
     * Each flag is true while its field is masked and flips after every eye-icon click, so the
     * clicks alternate between showing and hiding that field.
     */
    var hideOldPassword: Boolean = true
    var hideNewPassword: Boolean = true
    var hideAgainPassword: Boolean = true

    private val mViewModel: UpdatePasswordModel by viewModels()

    /**
     * Lazy, so the dialog is built on the first dialog event; later ShowDialog and DismissDialog
     * events then act on that same instance.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading).create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = getString(R.string.title_change_passowrd)
        // If the launcher passed no "userEmail" extra, the view gets null and shows nothing. The
        // forgot-password link forwards whatever text this view holds.
        mBindingView.tvEmail.text = intent.getStringExtra("userEmail")

        // launchWhenStarted pauses collection while the activity is below STARTED. The collected
        // state is never read, so any value emitted finishes the screen.
        lifecycleScope.launchWhenStarted {
            mViewModel.updateState.collect { state ->
                finish()
            }
        }
        // Event observers are registered here in initView, before any click can reach
        // submitUpdate.
        initViewEvent()
        // 设置点击事件
        setOnClickListener(
            this,
            R.id.iv_left,
            R.id.tv_forget_password,
            R.id.iv_old_password,
            R.id.iv_new_password,
            R.id.iv_again_password,
            R.id.et_old_password,
            R.id.et_new_password,
            R.id.et_again_password,
            R.id.btn_submit
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.tv_forget_password -> {
                val intent = Intent(this, UpdatePassword2Activity::class.java)
                // Forwards the TextView's text under the same key this screen reads in initView.
                intent.putExtra("userEmail", mBindingView.tvEmail.text)
                toUpdatePage.launch(intent)
            }

            R.id.btn_submit -> {
                val oldPassword = mBindingView.etOldPassword.text.toString()
                val newPassword = mBindingView.etNewPassword.text.toString()
                val confirmNewPwd = mBindingView.etAgainPassword.text.toString()

                // The checks run in field order and return at the first empty field, so only one
                // toast appears. For example, an empty old password with the other two filled
                // shows only the original-password message.
                if (oldPassword.isEmpty()) {
                    toast(R.string.please_input_original_password)
                    return
                }
                if(newPassword.isEmpty()){
                    toast(R.string.valite_password_six_twenty3)
                    return
                }
                if(confirmNewPwd.isEmpty()){
                    toast(R.string.forget_confirm_password)
                    return
                }
                // This screen does not compare the new and confirm values itself; all three
                // strings go to the model exactly as typed.
                mViewModel.submitUpdate(UpdatePasswordState(oldPassword, newPassword, confirmNewPwd))
            }

            R.id.iv_old_password -> {
                // Each eye icon swaps the image and the field's visibility together, then flips
                // its flag, so icon and field stay paired.
                if (hideOldPassword) {
                    mBindingView.ivOldPassword.contentDescription = "show password"
                    mBindingView.ivOldPassword.setImageResource(R.drawable.ic_preview_open)
                    mBindingView.etOldPassword.showPassword()
                } else {
                    mBindingView.ivOldPassword.contentDescription = "hide password"
                    mBindingView.ivOldPassword.setImageResource(R.drawable.ic_preview_close)
                    mBindingView.etOldPassword.hidePassword()
                }
                hideOldPassword = !hideOldPassword
            }

            R.id.iv_new_password -> {
                if (hideNewPassword) {
                    mBindingView.ivNewPassword.contentDescription = "show password"
                    mBindingView.ivNewPassword.setImageResource(R.drawable.ic_preview_open)
                    mBindingView.etNewPassword.showPassword()
                } else {
                    mBindingView.ivNewPassword.contentDescription = "hide password"
                    mBindingView.ivNewPassword.setImageResource(R.drawable.ic_preview_close)
                    mBindingView.etNewPassword.hidePassword()
                }
                hideNewPassword = !hideNewPassword
            }

            R.id.iv_again_password -> {
                if (hideAgainPassword) {
                    mBindingView.ivAgainPassword.contentDescription = "show password"
                    mBindingView.ivAgainPassword.setImageResource(R.drawable.ic_preview_open)
                    mBindingView.etAgainPassword.showPassword()
                } else {
                    mBindingView.ivAgainPassword.contentDescription = "hide password"
                    mBindingView.ivAgainPassword.setImageResource(R.drawable.ic_preview_close)
                    mBindingView.etAgainPassword.hidePassword()
                }
                hideAgainPassword = !hideAgainPassword
            }
        }
    }


    private fun initViewEvent() {
        // Both toast variants are handled the same way here, while the two dialog events only show
        // or dismiss the shared lazy dialog.
        mViewModel.viewEvent.observeEvent(this, { event ->
            when (event) {
                is UpdatePasswordViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                is UpdatePasswordViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is UpdatePasswordViewEvent.ShowToast -> {
                    toast(event.message)
                }

                is UpdatePasswordViewEvent.NetShowToast -> {
                    toast(event.message)
                }
            }
        })
    }

    /**
     * This is created as a property initializer, so it is registered before the activity starts,
     * which registerForActivityResult requires. Only the custom result code 200 is handled, so any
     * other code, missing data or a false flag leaves this screen open.
     */
    private val toUpdatePage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 200) {
                it.data?.let {
                    LogUtil.d("收到数据")
                    if (it.getBooleanExtra("isUpdateSuccess", false)) {
                        finish()
                    }
                }
            }
        }
}
