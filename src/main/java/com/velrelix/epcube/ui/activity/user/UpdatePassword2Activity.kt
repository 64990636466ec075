/*
 * Lets a user set a new password by entering it twice along with an emailed verification code.
 * Taps on the submit button are checked here, and the three values are passed to the view model's
 * submitForget. The view model replies through viewEvent, which drives toasts, the shared wait
 * dialog and the send-code countdown. It also replies through updateState, where any emission
 * returns a success result and closes the screen. Both observers are attached in initView before
 * the click listener is registered.
 */
package com.velrelix.epcube.ui.activity.user

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.showPassword
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityUpdatePassword2Binding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.dialog.WaitDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class UpdatePassword2Activity : Hilt_UpdatePassword2Activity<ActivityUpdatePassword2Binding>(),
    View.OnClickListener {

    private val mViewModel: UpdatePassword2Model by viewModels()

    /**
     * Created on first use. ShowDialog and DismissDialog act on this same instance, so a dismiss
     * always closes the dialog that was shown.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * 是否隐藏密码
     */
    var hideNewPassword: Boolean = true
    /**
     * Both flags start true, meaning the field is masked. Each flag is flipped only after its
     * field and icon are updated, so onClick branches on the state from before the tap.
     */
    var hideAgainPassword: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = getString(R.string.title_change_passowrd)
        mBindingView.tvEmail.text = intent.getStringExtra("userEmail")
        initViewEvent()
        //监听状态
        lifecycleScope.launchWhenStarted {
            // The collected state is never read, so every emission counts as success: result code
            // 200 with isUpdateSuccess true, then finish. launchWhenStarted pauses collection
            // while the activity is stopped.
            mViewModel.updateState.collect { state ->
                val intent = Intent()
                intent.putExtra("isUpdateSuccess", true)
                setResult(200, intent)
                finish()
            }
        }
        // Registers this activity for exactly the six ids that onClick handles.
        setOnClickListener(
            this,
            R.id.iv_left, R.id.tv_forget_email, R.id.tv_send_code,
            R.id.iv_new_password, R.id.iv_again_password, R.id.btn_submit
        )
    }

    override fun onClick(                   v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                val newPassword: String = mBindingView.etNewPassword.text.toString()
                val againPassword: String = mBindingView.etAgainPassword.text.toString()
                val code = mBindingView.etCode.text.toString()
                // The checks run in the order new password, confirmation, code, and only the first
                // empty field gets a toast. Whether the two passwords match is not checked here.
                if (newPassword.isEmpty()) {
                    toast(R.string.valite_password_six_twenty2)
                    return
                }
                if (againPassword.isEmpty()) {
                    toast(R.string.forget_confirm_password)
                    return
                }
                if (code.isEmpty()) {
                    toast(R.string.register_email_verification_code)
                    return
                }
                mViewModel.submitForget(UpdatePassword2State(newPassword, againPassword, code))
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
                // Example: the first tap sees true, reveals the text and shows the open icon, then
                // the flag becomes false. The second tap masks the text again.
                hideAgainPassword = !hideAgainPassword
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
            R.id.iv_left -> {
                finish()
            }
            R.id.tv_send_code -> {
                sendCodeDialog()
            }

            R.id.tv_forget_email -> {
                val intent = Intent(this, UpdateAccountActivity::class.java)
                // Forwards the displayed email text rather than the original intent extra.
                intent.putExtra("userEmail", mBindingView.tvEmail.text)
                startActivity(intent)
            }
        }
    }

    private fun sendCodeDialog() {
        lifecycleScope.launch {
            // Waits 200 ms before requesting the code. Because the coroutine runs in
            // lifecycleScope, the request is dropped if the activity is destroyed during the wait.
            delay(200)
            mViewModel.sendCode()
        }
    }

    /**
     * 监听视图事件
     */
    private fun initViewEvent() {
        // Events are observed with this activity as the lifecycle owner. Each event type maps to
        // one UI action.
        mViewModel.viewEvent.observeEvent(this) { viewEvent ->
            when (viewEvent) {
                is UpdatePassword2ViewEvent.ShowToast -> toast(viewEvent.message)
                is UpdatePassword2ViewEvent.NetShowToast -> toast(viewEvent.message)
                is UpdatePassword2ViewEvent.DismissDialog -> waitDialog.dismiss()
                is UpdatePassword2ViewEvent.SendCode -> {
                    mBindingView.run {
                        // s is the number of seconds left. Zero re-enables the button with its
                        // original label; any other value disables it and shows, for example,
                        // "42s".
                        if (viewEvent.s == 0) {
                            tvSendCode.isEnabled = true
                            tvSendCode.text = resources.getString(R.string.register_send_code)
                        } else {
                            tvSendCode.isEnabled = false
                            tvSendCode.text = "${viewEvent.s}s"
                        }
                    }
                }
                is UpdatePassword2ViewEvent.ShowDialog -> waitDialog.show()
            }
        }
    }

}
