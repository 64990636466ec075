/*
 * Runs a two-step password reset screen and connects it to ForgetViewModel. In step 0 the user
 * enters an email and a code; in any other step the user enters a new password and confirms it.
 * Clicks are sent to the view model through nextForget, submitForget and sendCode. Three view
 * model sources drive the screen: forgetCurrent switches the panels, button text and tip colours;
 * registerState returns the email to the caller and closes the screen; viewEvent shows toasts, the
 * wait dialog and the send-code countdown. Before a code is sent, the email field must be filled
 * and the block-puzzle captcha solved, and the puzzle result is passed to sendCode.
 */
package com.velrelix.epcube.ui.activity.forget

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.showPassword
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityForgetPasswordBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.view.ajcaptcha.BlockPuzzleDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>(),
    View.OnClickListener {
    private val mViewModel by viewModels<ForgetViewModel>()

    /**
     * Built on first use and then reused. ShowDialog and DismissDialog events show and hide it,
     * and sendCodeDialog also passes it to the puzzle dialog.
     */
    private val waitDialog: BaseDialog by lazy {
        WaitDialog.Builder(this)
            .setMessage(R.string.loading)
            .create()
    }

    /**
     * Holds the puzzle builder lazily. Its result listener is attached in initObserver, which
     * initView calls before the user can tap the send-code button.
     */
    private val blockPuzzleDialog by lazy { BlockPuzzleDialog.Builder(this) }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.forget_title)
        // Makes this activity the click listener for all five views, so every tap is routed
        // through onClick by view id.
        setOnClickListener(
            this, R.id.iv_left, R.id.tv_send_code,
            R.id.btn_next, R.id.iv_password_changed, R.id.iv_password_changed_again
        )
        // Event handling and state collection are set up during initView, before any tap can
        // trigger view model work.
        initViewEvent()
        initObserver()
    }

    private fun initObserver() {
        lifecycleScope.launchWhenStarted {
            // Starts both child collectors each time the activity reaches STARTED and cancels them
            // when it stops, so views are only updated while the screen is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The value is the step index, and every non-zero value is treated as the
                    // second step. For example, 0 gives the "next" label, shows rlFirst and
                    // highlights the left tip with dark text and a green tint, while 1 gives the
                    // submit label, shows rlSecond and highlights the right tip instead.
                    mViewModel.forgetCurrent.collect {
                        // Each colour array has the same colour for pressed and enabled, so the
                        // icon tint does not change when the icon is pressed.
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_enabled)
                        )
                        val iconColor = intArrayOf( // 图标颜色
                            Color.parseColor("#212121"), // 按下状态时的颜色
                            Color.parseColor("#212121") // 正常状态时的颜色
                        )

                        val iconRight = intArrayOf( // 图标颜色
                            Color.parseColor("#8CDFA5"), // 按下状态时的颜色
                            Color.parseColor("#8CDFA5") // 正常状态时的颜色
                        )

                        val grayColor = ContextCompat.getColor(this@ForgetPasswordActivity, R.color.color_9c9c9c)
                        val textColor = ContextCompat.getColor(this@ForgetPasswordActivity, R.color.color_444444)
                        mBindingView.apply {
                            btnNext.text = resources.getString(if (it == 0) R.string.next else R.string.forget_submit)
                            rlFirst.visibility = if (it == 0) View.VISIBLE else View.GONE
                            rlSecond.visibility = if (it == 0) View.GONE else View.VISIBLE
                            tvTipsLeft.setTextColor(if (it == 0) textColor else grayColor)
                            tvTipsRight.setTextColor(if (it != 0) textColor else grayColor)
                            ivTipsLeft.imageTintList =
                                if (it == 0) ColorStateList(
                                    states,
                                    iconRight
                                ) else ColorStateList(states, iconColor)
                            ivTipsRight.imageTintList =
                                if (it != 0) ColorStateList(
                                    states,
                                    iconRight
                                ) else ColorStateList(states, iconColor)
                        }
                    }
                }

                launch {
                    // Each emitted value puts its email in the result Intent under "email", sets
                    // result code 200 and closes the activity.
                    mViewModel.registerState.collect {
                        Intent().apply {
                            putExtra("email", it.email)
                            setResult(200, this)
                        }
                        finish()
                    }
                }
            }
        }

        // Saves the puzzle result and calls sendCode 200 ms later. The email is read when sendCode
        // is called, after the delay, not when the puzzle is solved.
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                captchaVerification = result
                lifecycleScope.launch {
                    delay(200)
                    mViewModel.sendCode(
                        mBindingView.etEmail.text.toString(),
                        captchaVerification
                    )
                }
            }
        })
    }

    /**
     * Holds the most recent captcha result. It starts empty and is replaced each time the puzzle
     * listener fires.
     */
    var captchaVerification = ""
    private fun initViewEvent() {
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ForgetViewEvent.ShowToast -> {
                    toast(it.message)
                }
                is ForgetViewEvent.SendCode -> {
                    mBindingView.apply {
                        // s is the number of seconds left. At 0 the button is enabled again with
                        // its original label; any other value disables it and shows, for example,
                        // "45s".
                        if (it.s == 0) {
                            tvSendCode.isEnabled = true
                            tvSendCode.text = resources.getString(R.string.register_send_code)
                        } else {
                            tvSendCode.isEnabled = false
                            tvSendCode.text = "${it.s}s"
                        }
                    }
                }
                is ForgetViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                is ForgetViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                is ForgetViewEvent.NetShowToast -> {
                    toast(it.message)
                }
            }
        }
    }

    /**
     * get email code
     */
    private fun sendCodeDialog() {
        // Blocks an empty field and the literal text "null". Text made only of spaces still gets
        // through to the puzzle.
        if (mBindingView.etEmail.text.toString().isEmpty() || mBindingView.etEmail.text.toString() == "null") {
            toast(R.string.please_enter_email_forget)
            return
        }
        // The puzzle only opens after the email check passes; solving it triggers the listener set
        // in initObserver.
        blockPuzzleDialog.showDialog(waitDialog)
    }

    /**
     * Gives the base class the ids of the four text fields used on this screen.
     */
    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(R.id.et_email, R.id.et_code, R.id.et_password, R.id.et_confirm_password)
    }

    /**
     * true means the password field is currently hidden, so both fields start hidden. Each field
     * has its own flag so the two toggle independently.
     */
    private var hidePassword = true
    private var hidePassword2 = true
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }
            R.id.tv_send_code -> {
                sendCodeDialog()
            }
            R.id.btn_next -> {
                with(mBindingView) {
                    // Chooses the action from the current step. Step 0 sends only the email and
                    // code, and any other step also sends both password fields.
                    if (mViewModel.forgetCurrent.value == 0) {
                        mViewModel.nextForget(ForgetState(etEmail.text.toString(), etCode.text.toString()))
                    } else {
                        mViewModel.submitForget(
                            ForgetState(
                                etEmail.text.toString(),
                                etCode.text.toString(),
                                etPassword.text.toString(),
                                etConfirmPassword.text.toString()
                            )
                        )
                    }
                }
            }
            R.id.iv_password_changed -> {
                // A hidden field is made visible with the open-eye icon, and a visible one is
                // hidden again. The flag is flipped after either branch.
                if (hidePassword) {
                    mBindingView.run {
                        ivPasswordChanged.contentDescription = "show password"
                        ivPasswordChanged.setImageResource(R.drawable.ic_preview_open)
                        showPassword(etPassword)
                    }
                } else {
                    mBindingView.run {
                        ivPasswordChanged.contentDescription = "hide password"
                        ivPasswordChanged.setImageResource(R.drawable.ic_preview_close)
                        hidePassword(etPassword)
                    }
                }
                hidePassword = !hidePassword
            }

            // Works the same way for the confirm field, using its own flag hidePassword2.
            R.id.iv_password_changed_again -> {
                if (hidePassword2) {
                    mBindingView.run {
                        ivPasswordChangedAgain.contentDescription = "show password"
                        ivPasswordChangedAgain.setImageResource(R.drawable.ic_preview_open)
                        showPassword(etConfirmPassword)
                    }
                } else {
                    mBindingView.run {
                        ivPasswordChangedAgain.contentDescription = "hide password"
                        ivPasswordChangedAgain.setImageResource(R.drawable.ic_preview_close)
                        hidePassword(etConfirmPassword)
                    }
                }
                hidePassword2 = !hidePassword2
            }
        }
    }
}
