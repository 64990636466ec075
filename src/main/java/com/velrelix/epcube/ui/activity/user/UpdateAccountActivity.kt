/*
 * Lets the user change the account email by requesting a verification code for a new address and
 * then submitting the old password with that code. Taps go through onClick, which checks the
 * fields and calls the ViewModel. Results come back in two ways: updateState emissions store the
 * address and close the screen, and viewEvent events drive the wait dialog, toasts and the
 * send-code countdown. resultEmail starts as the current address and is replaced by the new one
 * each time a code is requested.
 */
package com.velrelix.epcube.ui.activity.user

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.showPassword
import com.velrelix.epcube.R
import com.velrelix.epcube.constans.MMKVKey
import com.velrelix.epcube.databinding.ActivityUpdateAccountBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.dialog.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 更新账号
 */
@AndroidEntryPoint(BaseActivity::class)
class UpdateAccountActivity : Hilt_UpdateAccountActivity<ActivityUpdateAccountBinding>(), View.OnClickListener {

    // 定义一个变量来保存传递过来的数据
    var resultEmail: String = ""
    /**
     * Starts true, so the first tap on the eye icon shows the old password; onClick flips it after
     * every tap.
     */
    var hidePassword: Boolean = true

    private val mViewModel by viewModels<UpdateAccountModel>()

    /**
     * Built the first time a ShowDialog or DismissDialog event arrives, then reused for each later
     * event.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.title_change_account)
        // 在这里接收传递过来的数据
        resultEmail = intent.getStringExtra("userEmail").toString()
        // If the extra is missing, toString on the null value gives the text "null", and that text
        // is what is shown and stored.
        mBindingView.tvEmail.text = resultEmail  // 设置当前用户的邮箱

        // 创建coroutine scope, 监听 更新账号成功
        lifecycleScope.launchWhenStarted {
            // Collection runs only while the activity is at least started, and each emitted value
            // finishes the screen.
            mViewModel.updateState.collect {
                // Saves the address the code was last sent to, then closes the
                // screen.
                MMKVUtil.encode(MMKVKey.email, resultEmail)
                finish()
            }
        }

        setOnClickListener(this, R.id.iv_left, R.id.iv_old_password, R.id.tv_send_code, R.id.btn_submit)

        // ViewModel -> View 的反馈类事件
        initViewEvent()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.iv_old_password -> {
                if (hidePassword) {
                    //如果当前状态为隐藏密码则显示密码
                    mBindingView.ivOldPassword.contentDescription = "show password"
                    mBindingView.ivOldPassword.setImageResource(R.drawable.ic_preview_open)
                    mBindingView.etOldPassword.showPassword()
                } else { //反之，则隐藏密码
                    mBindingView.ivOldPassword.contentDescription = "hide password"
                    mBindingView.ivOldPassword.setImageResource(R.drawable.ic_preview_close)
                    mBindingView.etOldPassword.hidePassword()
                }
                hidePassword = !hidePassword
            }
             R.id.tv_send_code -> {
                 sendCodeDialog()
             }
            R.id.btn_submit -> {
                val oldPassword = mBindingView.etOldPassword.text.toString()
                val newEmail = mBindingView.etNewEmail.text.toString()
                val code = mBindingView.etCode.text.toString()
                // The fields are checked in this order, and only the first empty one is reported:
                // with the password filled in but the email and code empty, only the new-email
                // toast appears.
                when {
                    oldPassword.isEmpty() -> {
                        toast(R.string.please_input_password)
                        return
                    }
                    newEmail.isEmpty() -> {
                        toast(R.string.please_input_new_email)
                        return
                    }
                    code.isEmpty() -> {
                        toast(R.string.forget_verification_code_email)
                        return
                    }
                }
                mViewModel.submitUpdate(
                    UpdateAccountState(
                        password = oldPassword,
                        verifyCode = code
                    )
                )
            }
        }
    }

    /**
     * 验证邮箱, 并发送验证码
     */
    private fun sendCodeDialog() {
        val newEmail = mBindingView.etNewEmail.text.toString()
        if (newEmail.isEmpty() || newEmail == "null")  {
            toast(R.string.please_enter_email_forget)
            return
        }
        // tvEmail still holds the address from the intent, so this stops a code being requested
        // for the current address.
        if (newEmail == mBindingView.tvEmail.text) {
            toast(R.string.equal_email)
            return
        }
        resultEmail = newEmail

        // The field is read again after the 200 ms wait, so if the text changes during the pause,
        // the later address is the one sent.
        lifecycleScope.launch {
            delay(200)
            resultEmail = mBindingView.etNewEmail.text.toString()
            mViewModel.sendCode(resultEmail)
        }
    }

    private fun initViewEvent() {
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is UpdateAccountViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                is UpdateAccountViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is UpdateAccountViewEvent.SendCode -> {
                    // it.s is the number of seconds left. At 0 the button is enabled and shows the
                    // send-code label; otherwise it stays disabled and shows the count, so 42
                    // shows "42s".
                    mBindingView.tvSendCode.isEnabled = it.s == 0
                    mBindingView.tvSendCode.text = if (it.s == 0) {
                        resources.getString(R.string.register_send_code)
                    } else {
                        "${it.s}s"
                    }
                }
                is UpdateAccountViewEvent.ShowToast -> {
                    toast(it.message)
                }
                is UpdateAccountViewEvent.NetShowToast -> {
                    toast(it.message)
                }
                else -> {}
            }
        }
       }

}
