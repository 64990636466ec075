/*
 * Runs the login screen: it restores saved credentials, checks for an app update, and sends the
 * user to the home screen once login succeeds. A login click is validated locally, then opens a
 * puzzle captcha. The captcha result starts the view model's login call, and the loginState flow
 * either goes home or first requires a password reset through a second view model. One injected
 * wait dialog is shared by both view models' events and by the captcha. Results from the register
 * and forgot-password screens are written back into the input fields.
 */
package com.velrelix.epcube.ui.activity.login

import com.brilevik.base.base.BaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brilevik.base.base.BaseDialog
import com.brilevik.base.ext.getVersionName
import com.brilevik.base.ext.hidePassword
import com.brilevik.base.ext.setOnClickListener
import com.brilevik.base.ext.showPassword
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.utils.LanguageUtil
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.constans.MMKVKey
import com.velrelix.epcube.databinding.ActivityLoginBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.forget.ForgetPasswordActivity
import com.velrelix.epcube.ui.activity.home.HomeActivity
import com.velrelix.epcube.ui.activity.languages.LanguagesGuideActivity
import com.velrelix.epcube.ui.activity.register.RegisterActivity
import com.velrelix.epcube.ui.activity.user.UpdatePasswordModel
import com.velrelix.epcube.ui.activity.user.UpdatePasswordState
import com.velrelix.epcube.ui.activity.user.UpdatePasswordViewEvent
import com.velrelix.epcube.ui.dialog.ResetPasswordDialog
import com.velrelix.epcube.ui.dialog.UpdateAppDialog
import com.velrelix.epcube.ui.pop.LanguageSelectPopup
import com.velrelix.epcube.ui.view.ajcaptcha.BlockPuzzleDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>(), View.OnClickListener, View.OnTouchListener {

    /**
     * Declared here but never assigned or read in this class.
     */
    var dialog: BaseDialog? = null

    @Inject
    lateinit var waitDialog: BaseDialog // 加载等待窗
    private val mViewModel: LoginViewModel by viewModels()
    private val mPasswordViewModel:UpdatePasswordModel by viewModels()

    /**
     * True while the password field is masked; each tap on the eye icon flips it after switching
     * the field.
     */
    var hidePassword = true

    // 更新弹窗
    private val updateAppDialog by lazy {  UpdateAppDialog.Builder(this) }

    private val blockPuzzleDialog by lazy {  BlockPuzzleDialog.Builder(this) }

    /**
     * Launcher for the register screen, registered as a field so it exists before the activity
     * starts. Only result code 200 with data refills both email and password.
     */
    private val toHomePage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 200) {
            result.data?.let {intent->
                LogUtil.d("收到数据")
                val email = intent.getStringExtra("email")
                val password = intent.getStringExtra("password")
                mBindingView.etEmail.setText(email)
                mBindingView.etPassword.setText(password)
            }
        }
    }

    /**
     * Launcher for the forgot-password screen: on result code 200 it takes only the email and
     * clears the password field.
     */
    private val toForgetHomePage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 200) {
            result.data?.let {intent->
                LogUtil.d("收到数据2")
                val email = intent.getStringExtra("email")
                mBindingView.etEmail.setText(email)
                mBindingView.etPassword.setText("")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = resources.getString(R.string.login)
        mBindingView.include.ivLeft.setOnClickListener {
            startActivity(Intent(this, LanguagesGuideActivity::class.java))
            finish()
        }
        //检查
        if (MMKVUtil.decodeString("token").isNotEmpty()&&!MMKVUtil.decodeBoolean("is_new_user",false)) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return
        }

        if (BaseApplication.isJP()){
            mBindingView.tvEmail.text = getString(R.string.title_account)
            mBindingView.etEmail.hint = getString(R.string.text_type_account)
        }
        mBindingView.ivLogoLocal.text = BaseApplication.getLocaleText()
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        mBindingView.tvCopyright.text = String.format(getString(R.string.text_copyright),if (year<2023) "2023" else year.toString())
        // Registers the captcha result listener before any click listener is attached, so a login
        // click can never reach the captcha without a handler.
        initObserver()
        mBindingView.etEmail.setText(MMKVUtil.decodeString(MMKVKey.email))
        mBindingView.etPassword.setText(MMKVUtil.decodeString("password"))
        val languageData = listOf(
            getString(R.string.language_english_title),
            getString(R.string.language_japanese_title),
            getString(R.string.language_spanish_title),
            getString(R.string.language_german_title),
            getString(R.string.language_italian_title)
        )
        // The index returned by LanguageUtil.getLanguageIndex selects from this list, so these
        // five titles must stay in this order.
        mBindingView.tvChangeLanguages.text = languageData[LanguageUtil.getLanguageIndex(this)]

        setOnClickListener(this, R.id.btn_login, R.id.tv_register,R.id.tv_forget_password,R.id.iv_password_changed
            ,R.id.tv_visitor_login,R.id.et_email,R.id.et_password,R.id.tv_change_languages)
        mBindingView.etEmail.setOnTouchListener(this)
        mBindingView.etPassword.setOnTouchListener(this)

        initViewEvent()
        initStateObserver()

        // The upgrade check runs only once the screen is resumed. Its answer arrives through
        // versionFlow, which initObserver is already collecting.
        lifecycleScope.launchWhenResumed {
            //版本检查更新
            mViewModel.checkAPPUpgrade(getVersionName(this@LoginActivity))
        }
    }

    private fun initStateObserver(){
        lifecycleScope.launchWhenStarted {
            // Every emission first saves the current field text as the remembered email and
            // password. A true value means a password change is required: the dialog submits the
            // typed password as the old one. False goes straight home.
            mViewModel.loginState.collect{
                val email = mBindingView.etEmail.text.toString()
                val password = mBindingView.etPassword.text.toString()
                MMKVUtil.encode(MMKVKey.email,email)
                MMKVUtil.encode("password",password)
                if (it){
                    val builder = ResetPasswordDialog.Builder(this@LoginActivity)
                    builder .setListener { dialog, newPassword, againPassword ->
                        mPasswordViewModel.submitUpdate(UpdatePasswordState(password,newPassword,againPassword))
                    }.create().show()
                }else{
                    startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
                    finish()
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            // Any emission of a finished password update ends the login flow on the home screen.
            mPasswordViewModel.updateState.collect{
                startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
                finish()
            }
        }
    }

    private fun initViewEvent() {
        // Login and password-update events drive the same wait dialog and toasts.
        mViewModel.viewEvent.observeEvent(this) { viewEvent ->
            when (viewEvent) {
                LoginViewEvent.ShowDialog -> waitDialog.show()
                LoginViewEvent.DismissDialog -> waitDialog.dismiss()
                is LoginViewEvent.ShowToast -> toast(viewEvent.message)
                is LoginViewEvent.NetShowToast -> toast(viewEvent.message)
            }
        }

        mPasswordViewModel.viewEvent.observeEvent(this) { viewEvent ->
            when (viewEvent) {
                is UpdatePasswordViewEvent.ShowDialog -> waitDialog.show()
                is UpdatePasswordViewEvent.DismissDialog -> waitDialog.dismiss()
                is UpdatePasswordViewEvent.ShowToast -> toast(viewEvent.message)
                is UpdatePasswordViewEvent.NetShowToast -> toast(viewEvent.message)
            }
        }
    }

    private fun loginDialog() {
        // The wait dialog is handed to the captcha; the login call itself only starts from the
        // captcha result listener.
        blockPuzzleDialog.showDialog(waitDialog)
    }

    override fun hideSoftByEditViewIds(): IntArray  = intArrayOf(R.id.et_email, R.id.et_password)

    override fun keyboardEnable() = true

    /**
     * Returning false leaves the touch unconsumed, so the EditText still gets focus and its normal
     * handling.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when(view?.id){
            R.id.et_password->{
                scrollToShowSubmitBtn()
            }
            R.id.et_email->{
                scrollToShowSubmitBtn()
            }
        }
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Checks run in order: empty email, then empty password, then length. The range 6..20
            // is inclusive, so a 5-character password shows the toast and returns, while 20
            // characters passes on to the captcha.
            R.id.btn_login -> {
                val email = mBindingView.etEmail.text.toString()
                val password = mBindingView.etPassword.text.toString()
                when {
                    email.isEmpty() -> toast(R.string.please_enter_email_login)
                    password.isEmpty() -> toast(R.string.please_input_password)
                    else -> {
                        when (password.length) {
                            in 6..20 -> {}
                            else -> {
                                toast(R.string.register_enter_password)
                                return
                            }
                        }
                        loginDialog()
                    }
                }
            }
            R.id.et_email -> {
                scrollToShowSubmitBtn()
            }
            R.id.iv_password_changed -> {
                // The flag is read before it is flipped: when it is true the password is currently
                // hidden, so this branch reveals it.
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
            R.id.et_password -> {
                scrollToShowSubmitBtn()
            }
            R.id.tv_forget_password->{
                toForgetHomePage.launch(Intent(this, ForgetPasswordActivity::class.java))
            }
            R.id.tv_register -> {
                toHomePage.launch(Intent(this, RegisterActivity::class.java))
            }
            // Visitor login skips local validation and the captcha and calls the view model
            // directly.
            R.id.tv_visitor_login -> {
                mViewModel.verLogin()
            }
            R.id.tv_change_languages -> {
                //上下文
                val context = this
                //加载语言
                LanguageSelectPopup.Builder(context, LanguageUtil.getLanguageIndex(context))
                        .setListener { position, data ->
                            //更换语言
                            LanguageUtil.changeLanguageConfig(this,data.value)
                            // Rebuilding the activity reloads strings in the newly chosen language
                            // and runs initView again.
                            recreate()
                        }
                        .setGravity(Gravity.BOTTOM)
                        .create()
                        .showAtLocation(mBindingView.root, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    private fun scrollToShowSubmitBtn(){
        // The scroll runs 500 ms later on the view's queue. It moves to an absolute y equal to the
        // login button's height, not to the button's own position.
        mBindingView.scrollView.postDelayed({
            mBindingView.scrollView.scrollTo(0, mBindingView.btnLogin.height)
        }, 500)
    }

    private fun initObserver() {
        // This collector is tied to lifecycleScope and not to a started or resumed state, so it
        // receives versionFlow for the whole life of the activity.
        lifecycleScope.launch {
            mViewModel.versionFlow.collect {
                // A status of "1" means an update is offered. Any other status resets
                // app_reds_status so that a later offer is shown again.
                if(it.status =="1"){
                    val isShow = MMKVUtil.decodeBoolean("app_reds_status",false)
                    val isForce = it.versionInfo.isForce=="1"
                    LogUtil.d("isShow red:$isShow,isForce:$isForce")
                    // Example: on the first offer the flag is false, so the dialog shows and the
                    // flag becomes true. Later offers with isForce "0" are skipped, while isForce
                    // "1" shows the dialog every time.
                    if (!isShow||isForce){
                        updateAppDialog.setTitle(String.format(getString(R.string.text_app_new_version) ,it.versionInfo.sysVersionNumber))
                        updateAppDialog.setMessage(it.versionInfo.content)
                        updateAppDialog.setForceStatus(it.versionInfo.isForce=="1").setListener(object : UpdateAppDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog) {
                                val intent = Intent()
                                //跳转浏览器
                                intent.action = "android.intent.action.VIEW"
                                //指定网址
                                val url = Uri.parse(it.versionInfo.url)
                                intent.data = url
                                // NEW_TASK is added to the view intent so the URL opens in its own
                                // task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }

                            override fun onCancel(dialog: BaseDialog) {
                            }
                        }).show()
                        MMKVUtil.encode("app_reds_status",true)
                    }
                }else{
                    MMKVUtil.encode("app_reds_status",false)
                }
            }
        }

        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(captchaVerification: String) {
                lifecycleScope.launch {
                    // The login call waits 200 ms after the captcha result and reads the fields
                    // only then, so it sends their text at that moment.
                    delay(200)
                    val email = mBindingView.etEmail.text.toString()
                    val password = mBindingView.etPassword.text.toString()
                    mViewModel.login(LoginState(email, password, captchaVerification))
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first press of a held Back key is handled, and it goes to the language guide
        // like the top-left icon. Returning true consumes the key, while repeats fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            startActivity(Intent(this, LanguagesGuideActivity::class.java))
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
