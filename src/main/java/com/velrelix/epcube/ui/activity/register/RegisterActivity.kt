/*
 * Runs the sign-up screen, collecting name, email, verification code and two passwords and handing
 * them to RegisterViewModel. Requesting a code takes three steps: the email is checked, a
 * block-puzzle captcha is shown, and the captcha result is passed to the view model's sendCode.
 * View-model events drive the toasts, the wait dialog and the countdown on the send-code button.
 * When registerState emits, the activity returns the email and password with result code 200 and
 * closes. The two hidePassword flags and captchaVerification are state shared across click and
 * listener callbacks.
 */
package com.velrelix.epcube.ui.activity.register

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.showPassword
import com.brilevik.base.ext.toClickSpan
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityRegisterBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.web.WebActivity
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.view.ajcaptcha.BlockPuzzleDialog
import com.velrelix.epcube.utils.RegularUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterActivity : BaseActivity<ActivityRegisterBinding>(), View.OnClickListener {
    private val mViewModel by viewModels<RegisterViewModel>()
    /**
     * True while the password field is masked. It is flipped only after the tap handler has
     * switched the icon and input mode.
     */
    var hidePassword = true
    var hidePassword2 = true
    /**
     * Holds the most recent string reported by the captcha listener, which is forwarded to
     * sendCode with the email.
     */
    var captchaVerification = "";
    /**
     * Created on first use and reused for every ShowDialog and DismissDialog event. It is also
     * handed to the captcha dialog.
     */
    private val waitDialog: BaseDialog by lazy { WaitDialog.Builder(this).setMessage(R.string.loading).create() }
    /**
     * Keeps the builder rather than a built dialog. The result listener is attached once in
     * initViewEvent, during initView, so it is in place before any send-code click can show the
     * puzzle.
     */
    private val blockPuzzleDialog by lazy { BlockPuzzleDialog.Builder(this) }
    /**
     * Names the five text inputs of this screen for the base activity.
     */
    override fun hideSoftByEditViewIds(): IntArray {
        return intArrayOf(
            R.id.et_name,
            R.id.et_email,
            R.id.et_password,
            R.id.et_code,
            R.id.et_confirm_password
        )
    }

    override fun keyboardEnable(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBindingView.include.tvCenter.text = resources.getString(R.string.register)
        // Routes taps on these six views to onClick below.
        setOnClickListener(
            this,
            R.id.iv_left,
            R.id.tv_send_code,
            R.id.iv_password_changed,
            R.id.iv_confirm_password_changed,
            R.id.tv_to_login,
            R.id.btn_register
        )

        // Every value emitted by registerState is treated as a finished registration. The caller
        // receives the email and password extras under result code 200, and the screen closes.
        // Collection pauses while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            mViewModel.registerState.collect {
                val intent = Intent()
                intent.putExtra("email", it.email)
                intent.putExtra("password", it.password)
                setResult(200, intent)
                finish()
            }
        }
        val sUserAgreement = getString(R.string.user_agreement)
        val sPrivacyPolicy = getString(R.string.privacy_policy)
        // Both link labels are substituted into one localized sentence, and indexOf then finds
        // where each landed. For example, "Agree to Terms and Privacy" with "Terms" gives a start
        // of 9 and an end of 9 + 5 = 14.
        val agreeTo = String.format(getString(R.string.register_agree_to_the), sUserAgreement, sPrivacyPolicy)

        val userAgreementIndex: Int = agreeTo.indexOf(sUserAgreement)
        val privacyPolicyIndex: Int = agreeTo.indexOf(sPrivacyPolicy)

        // Without LinkMovementMethod, taps on the clickable spans below would not reach their
        // onClick handlers.
        mBindingView.tvAgree.movementMethod = LinkMovementMethod.getInstance()
        // Two spans are chained on the same text. Each opens WebActivity with its own type (1 for
        // the user agreement, 2 for the privacy policy), a title, and the current app language as
        // area.
        mBindingView.tvAgree.text = agreeTo.toClickSpan(
            range = IntRange(userAgreementIndex, userAgreementIndex + sUserAgreement.length),
            color = ContextCompat.getColor(this, R.color.color_8cdfa5),
            underline = false,
            onClick = {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("title", getString(R.string.title_user_agreement))
                intent.putExtra("area", LanguageUtil.getLanguage(this))
                startActivity(intent)
            }).toClickSpan(
            range = IntRange(privacyPolicyIndex, privacyPolicyIndex + sPrivacyPolicy.length),
            color = ContextCompat.getColor(this, R.color.color_8cdfa5),
            underline = false,
            onClick = {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("title", getString(R.string.title_privacy_policy))
                intent.putExtra("area", LanguageUtil.getLanguage(this))
                startActivity(intent)
            })
        initViewEvent()
    }


    private fun initViewEvent() {
        observeEvent(mViewModel.viewEvent, this) {
            when (it) {
                is RegisterViewEvent.ShowToast -> {
                    toast(it.message)
                }

                is RegisterViewEvent.NetShowToast -> {
                    toast(it.message)
                }

                is RegisterViewEvent.ShowDialog -> {
                    waitDialog.show()
                }

                is RegisterViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }

                is RegisterViewEvent.SendCode -> {
                    // s carries the remaining countdown seconds. At 0 the button is re-enabled
                    // with its normal label. Any other value disables it and shows, for example,
                    // "45s", so no new code can be requested mid-countdown.
                    if (it.s == 0) {
                        mBindingView.tvSendCode.isEnabled = true
                        mBindingView.tvSendCode.text = resources.getString(R.string.register_send_code)
                    } else {
                        mBindingView.tvSendCode.isEnabled = false
                        mBindingView.tvSendCode.text = it.s.toString() + "s"
                    }
                }

                else -> {

                }
            }
        }
        // Fires once the puzzle reports a result. The result is stored and then used to request
        // the code.
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                captchaVerification = result;
                lifecycleScope.launch {
                    // short pause before requesting the code after the captcha closes
                    delay(200L)
                    // The email is read again from the field here, after the delay, so it is
                    // whatever the field holds at that moment.
                    mViewModel.sendCode(
                        mBindingView.etEmail.text.toString(),
                        captchaVerification
                    )
                }
            }
        })
    }

    private fun sendCodeDialog() {
        val email = mBindingView.etEmail.text.toString()
        // Rejects both an empty field and the literal text "null" before the format check.
        if (TextUtils.isEmpty(email) || email == "null") {
            toast(R.string.please_enter_email)
            return
        }
        if (!RegularUtils.checkEmail(email)) {
            toast(R.string.please_enter_correct_email)
            return
        }
        // The code is not sent here. It is sent only after the puzzle's result listener fires.
        blockPuzzleDialog.showDialog(waitDialog)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_register -> {
                // The agreement checkbox is the only check made in this method. The five raw field
                // values are passed to register unchanged.
                if (!mBindingView.cbAgree.isChecked) {
                    toast(resources.getString(R.string.register_please_check_agreement))
                    return
                }
                val name = mBindingView.etName.text.toString()
                val email = mBindingView.etEmail.text.toString()
                val verificationCode = mBindingView.etCode.text.toString()
                val password = mBindingView.etPassword.text.toString()
                val confirmPassword = mBindingView.etConfirmPassword.text.toString()
                mViewModel.register(
                    RegisterState(
                        name,
                        email,
                        verificationCode,
                        password,
                        confirmPassword
                    )
                )
            }

            // The back arrow and the login link both close the screen without setting a result.
            R.id.iv_left, R.id.tv_to_login -> finish()
            R.id.tv_send_code -> sendCodeDialog()
            R.id.iv_password_changed -> {
                // While the flag is true, the field is currently masked, so this branch reveals it
                // and switches to the open-eye icon. The else branch masks it again.
                if (hidePassword) {
                    mBindingView.ivPasswordChanged.contentDescription = "show password"
                    mBindingView.ivPasswordChanged.setImageResource(R.drawable.ic_preview_open)
                    mBindingView.etPassword.showPassword()
                } else {
                    mBindingView.ivPasswordChanged.contentDescription = "hide password"
                    mBindingView.ivPasswordChanged.setImageResource(R.drawable.ic_preview_close)
                    mBindingView.etPassword.hidePassword()
                }
                hidePassword = !hidePassword
            }

            // Same toggle for the confirm field, driven by its own flag, so the two fields can be
            // shown or hidden independently.
            R.id.iv_confirm_password_changed -> {
                if (hidePassword2) {
                    mBindingView.ivConfirmPasswordChanged.contentDescription = "show password"
                    mBindingView.ivConfirmPasswordChanged.setImageResource(R.drawable.ic_preview_open)
                    mBindingView.etConfirmPassword.showPassword()
                } else {
                    mBindingView.ivConfirmPasswordChanged.contentDescription = "hide password"
                    mBindingView.ivConfirmPasswordChanged.setImageResource(R.drawable.ic_preview_close)
                    mBindingView.etConfirmPassword.hidePassword()
                }
                hidePassword2 = !hidePassword2
            }
        }
    }
}
