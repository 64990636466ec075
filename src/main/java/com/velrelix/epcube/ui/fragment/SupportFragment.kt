/*
 * Builds a support-request form and sends it through SupportViewModel, then locks the submit
 * button for a per-account cooldown. initView sets up helper text with two tappable spans (FAQ
 * screen, hotline dialer), a case-type picker and the submit handler, which packs profile fields
 * into a map for postSupport. initObserver reacts to supportState by storing a timestamp and the
 * submitted case/note under email-based keys, then calls submitView, which runs a countdown
 * coroutine that drives btnLogin. onResume calls fetchUserBean, and each userFlow emission while
 * resumed re-runs submitView, clearing the form first when the shared HomeViewModel flag
 * currentPage is set.
 */
package com.velrelix.epcube.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseFragment
import com.brilevik.base.ext.toClickSpan
import com.brilevik.base.helper.LogUtil
import com.brilevik.base.helper.TimeUtils
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.data.requestbean.RequestSupportBean
import com.velrelix.epcube.databinding.FragmentSupportBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.helper.MMKVUtil
import com.velrelix.epcube.ui.activity.helpfile.HelpFileActivity
import com.velrelix.epcube.ui.activity.home.HomeViewModel
import com.velrelix.epcube.ui.activity.user.UserInfoActivity
import com.velrelix.epcube.ui.dialog.CommonDialog
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.SupportViewModel
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.velrelix.epcube.ui.pop.SupportSelectPopup
import com.velrelix.epcube.utils.ble.userTypeIsInstall
import com.velrelix.epcube.utils.ble.userTypeIsNormal
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_SupportFragment from this annotation with BaseFragment as its real
 * superclass, which is where the overridden initData/initView hooks come from.
 */
@AndroidEntryPoint(BaseFragment::class)
class SupportFragment : Hilt_SupportFragment<FragmentSupportBinding>() {

    /**
     * Fragment-scoped model holding hotline, userBean and the flows this screen collects.
     */
    private val mViewModel by viewModels<SupportViewModel>()

    /**
     * Shared with the host activity; its currentPage flag tells this screen to reset the form on
     * the next user emission.
     */
    private val mHomeViewModel by activityViewModels<HomeViewModel>()

    /**
     * Handle to the running countdown, kept so submitView can cancel it before starting another
     * and two loops never write to btnLogin at once.
     */
    private var job: Job? = null

    /**
     * Lazy so requireContext is only called once the fragment is attached; shown after a
     * successful submit.
     */
    private val submitDialog by lazy {
        CommonDialog.Builder(requireContext())
            .setConfirm(R.string.service_know)
            .setTitle(R.string.ticket_received)
            .setMessage(getString(R.string.support_submit_message))
            .create()
    }


    /**
     * Shown when submitting without a phone number; confirming opens the profile screen.
     */
    private val toUpdate by lazy {
        CommonDialog.Builder(requireContext())
            .setConfirm(R.string.ok)
            .setTitle(R.string.warning_tips)
            .setMessage(getString(R.string.support_non_phone_message))
            .setListener {
                startActivity(Intent(context, UserInfoActivity::class.java))
            }
            .create()
    }


    private val waitDialog by lazy {
        WaitDialog.Builder(requireContext()).setMessage(R.string.loading).create()
    }

    /**
     * Uses viewLifecycleOwner, so this must run after the view exists.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val faq = getString(R.string.support_faq)
        val hotline = getString(R.string.support_hotline)
        val string = getString(R.string.support_helper_text)
        // The template takes the FAQ word then the hotline word; indexOf below finds the first
        // occurrence of each, which is the range that becomes clickable.
        val text = String.format(string, faq, hotline)

        mBindingView.include.ivLogoLocal.text = BaseApplication.getLocaleText()

        with(mBindingView) {
            with(text) {
                val faqIndex = indexOf(faq)
                val hotlineIndex = indexOf(hotline)

                // Needed for ClickableSpan taps to reach the handlers below.
                tvHelper.movementMethod = LinkMovementMethod.getInstance()//响应点击事件的

                // Two spans are chained on the same text: the FAQ range opens HelpFileActivity,
                // the hotline range dials.
                tvHelper.text = toClickSpan(
                    IntRange(faqIndex, faqIndex + faq.length),
                    ContextCompat.getColor(requireContext(), R.color.color_8cdfa5), false
                ) {
                    //支持
                    startActivity(Intent(context, HelpFileActivity::class.java))
                }.toClickSpan(
                    IntRange(hotlineIndex, hotlineIndex + hotline.length),
                    ContextCompat.getColor(requireContext(), R.color.color_8cdfa5), false
                ) {

                    // With no hotline loaded a toast replaces dialing; ACTION_DIAL only opens the
                    // dialer with the number filled in, so no call permission is involved.
                    if (mViewModel.hotline.isNullOrEmpty()) {
                        toast(getString(R.string.text_no_customer))
                    } else {
                        val intent = Intent()
                        intent.action = Intent.ACTION_DIAL
                        intent.data = Uri.parse("tel:" + mViewModel.hotline)
                        startActivity(intent)
                    }
                }
            }

            // The picker is rebuilt on every tap, marking as selected the entry whose label equals
            // the current tvCase text.
            tvCase.setOnClickListener {
                val string = tvCase.text.toString()

                val none = getString(R.string.support_none)
                val productInstallation = getString(R.string.support_product_installation)
                val productInquiry = getString(R.string.product_inquiry)
                val productIssueRepair = getString(R.string.product_issue_repair)
                val customerComplaint = getString(R.string.customer_complaint)
                // The listener only copies data.string, so the request's reason carries the label
                // text, not these -1..3 codes.
                val list = mutableListOf(
                    SupportSelectPopup.ModelBean(none, -1, string == none),
                    SupportSelectPopup.ModelBean(
                        productInstallation, 0, string == productInstallation
                    ),
                    SupportSelectPopup.ModelBean(
                        productInquiry, 1, string == productInquiry
                    ),
                    SupportSelectPopup.ModelBean(
                        productIssueRepair, 2, string == productIssueRepair
                    ),
                    SupportSelectPopup.ModelBean(
                        customerComplaint, 3, string == customerComplaint
                    ),
                )
                // Anchored to the fragment's root view at the bottom edge.
                SupportSelectPopup.Builder(requireContext())
                    .setList(list).setListener { _, position, data ->
                        tvCase.text = data.string
                    }.create().showAtLocation(view, Gravity.BOTTOM, 0, 0)
            }

            // Phone number is the submit gate: without one, toUpdate asks the user to edit the
            // profile and nothing is sent.
            btnLogin.setOnClickListener {
                val userBean = mViewModel.userBean
                val phoneNumber = userBean?.phonenumber
                if (phoneNumber.isNullOrEmpty()) {
                    toUpdate.show()
                    return@setOnClickListener
                }
                // Salesforce web-to-case form fields
                val map = HashMap<String, Any>()
                map["encoding"] = "UTF-8"
                map["orgid"] = "YOUR_ORG_ID"
                map["retURL"] = "www.vendor.example"

                map["name"] = userBean?.nickName ?: ""

                // Prefers emailDec, then email, then an empty string; phone below follows the same
                // order.
                map["email"] = userBean?.emailDec ?: userBean?.email ?: ""

                map["phone"] = userBean?.phonenumberDec ?: userBean?.phonenumber ?: ""

                // Insert dashes into a device SN of the expected length
                map["subject"] =
                    StringBuilder(userBean?.defDevSgSn ?: "").apply {
                        // Only a 21-character SN is reformatted, inserting right to left so
                        // earlier indices stay valid: ABCDEFGHIJKLMNOPQRSTU becomes
                        // ABCD-EFGHI-JK-LMNOPQRSTU. Other lengths pass through unchanged.
                        if (toString().length == 21) {
                            runCatching { insert(11, "-") }
                            runCatching { insert(9, "-") }
                            runCatching { insert(4, "-") }
                        }
                    }.toString()

                // The visible picker label, which may still be the support_none text.
                map["reason"] = tvCase.text.toString()
                map["description"] = etNote.text.toString()
                map["external"] = "1"

                LogUtil.d("postSupport--:$map")
                // The outcome comes back through supportState, collected in initObserver.
                mViewModel.postSupport(map)

            }

        }
    }

    private fun initObserver() {

        //UI 事件观察
        mViewModel.viewEvent.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                ViewEvent.DismissDialog -> waitDialog.dismiss()
                ViewEvent.ShowDialog -> waitDialog.show()
                is ViewEvent.ShowToast -> toast(event.message)
                else -> {}
            }
        }

        // Collected for the whole view lifetime, not only while resumed, so a result that arrives
        // while paused is still stored.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                mViewModel.supportState.collect {
                    // first is the success flag, second the error message, with "error" used when
                    // it is null.
                    if (it.first) {
                        // Keys embed the email so cooldown and saved draft are per account; a null
                        // email produces a key ending in "null".
                        MMKVUtil.encode(
                            "support_timeout_key_" + mViewModel.userBean?.email,
                            System.currentTimeMillis()
                        )

                        // Stored so submitView can put the submitted case and note back into the
                        // form during the cooldown.
                        MMKVUtil.encode(
                            "support_key_" + mViewModel.userBean?.email, RequestSupportBean(
                                mBindingView.tvCase.text.toString(),
                                mBindingView.etNote.text.toString()
                            )
                        )
                        // submitView now reads the fresh timestamp and starts the full countdown.
                        submitView()
                        submitDialog.show()
                    } else {
                        toast(it.second ?: "error")
                    }
                }
            }
        }
        // repeatOnLifecycle restarts this collection each time the view reaches RESUMED and
        // cancels it when it drops below.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    mViewModel.userFlow.collect {
                        with(mBindingView) {
                            // Resetting the flag to false makes the form clear only once per
                            // request from HomeViewModel.
                            if (mHomeViewModel.currentPage) {
                                tvCase.text = getString(R.string.support_none)
                                etNote.setText("")
                                mHomeViewModel.currentPage = false
                            }
                            submitView()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Result reaches this screen through userFlow.
        mViewModel.fetchUserBean()
    }

    /**
     * Normal and install user types get a coroutine that compares the stored submit time with now;
     * every other type gets a grey, disabled button.
     */
    private fun submitView() {
        with(mBindingView) {
            if (userTypeIsNormal() || userTypeIsInstall()) {
                job?.cancel()
                job = lifecycleScope.launchWhenResumed {
                    // Cooldown length in seconds, compared with elapsed whole seconds.
                    var second = 1800L
                    val email = mViewModel.userBean?.email
                    val support_timeout_key = "support_timeout_key_$email"
                    val lastSupportTime = MMKVUtil.decodeLong(support_timeout_key)

                    LogUtil.d("邮箱Key->$support_timeout_key,存的值$lastSupportTime")
                    delay(100)
                    // Milliseconds to whole seconds; integer division drops the remainder.
                    var supportStatus = System.currentTimeMillis() - lastSupportTime
                    supportStatus /= 1000

                    // Cooldown over: the button is enabled only when a default SN is bound,
                    // otherwise greyed out and disabled.
                    if (supportStatus >= second) {
                        //如果Sn是不是没绑定
                        if (mViewModel.userBean?.defDevSgSn.isNullOrEmpty()) {
                            btnLogin.setBackgroundResource(R.drawable.iv_button_cancel_bg)
                            btnLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                            btnLogin.text = getString(R.string.forget_submit)
                            btnLogin.isEnabled = false
                            return@launchWhenResumed
                        }
                        btnLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                        btnLogin.setBackgroundResource(R.drawable.iv_button_bg)
                        btnLogin.text = getString(R.string.forget_submit)
                        btnLogin.isEnabled = true
                        return@launchWhenResumed
                    }

                    supportStatus = System.currentTimeMillis() - lastSupportTime
                    supportStatus /= 1000
                    val support_key = "support_key_$email"
                    // During cooldown the saved draft is shown again so the user sees what was
                    // sent.
                    val supportState =
                        MMKVUtil.decodeParcelable(support_key, RequestSupportBean::class.java)
                    LogUtil.d("数据Key->$support_key,存的值$supportState")
                    if (supportState != null) {
                        tvCase.text = supportState.case
                        etNote.setText(supportState.description)
                    }

                    // Each pass recomputes elapsed time and shows the remaining seconds through
                    // TimeUtils.formatTime, then waits a second. Example: submitted 100 s ago
                    // gives 1800 - 100 = 1700 on the first pass, then about 1699, and so on.
                    while (second - supportStatus > 0) {
                        supportStatus = System.currentTimeMillis() - lastSupportTime
                        supportStatus /= 1000
                        btnLogin.setBackgroundResource(R.drawable.iv_button_cancel_bg)
                        btnLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                        btnLogin.text =
                            TimeUtils.formatTime("${(second - supportStatus)}", TimeUnit.SECONDS)
                        btnLogin.isEnabled = false
                        delay(1000)
                    }
                    // After the countdown the form is cleared only if a user is loaded; the button
                    // is then re-enabled without the SN check used above.
                    if (mViewModel.userBean != null) {
                        tvCase.text = getString(R.string.support_none)
                        etNote.setText("")
                    }
                    btnLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8cdfa5))
                    btnLogin.setBackgroundResource(R.drawable.iv_button_bg)
                    btnLogin.text = getString(R.string.forget_submit)
                    btnLogin.isEnabled = true
                }

            } else {
                // Text is left unchanged here; only style and enabled state are set.
                btnLogin.setBackgroundResource(R.drawable.iv_button_cancel_bg)
                btnLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
                btnLogin.isEnabled = false
            }
        }

    }

}
