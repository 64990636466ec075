/*
 * Shows a legal page (user agreement, terms of use or privacy policy) in an AgentWeb-hosted
 * WebView. initView chooses the URL from the "type" and "area" extras, the lazy mAgentWeb builds
 * the web view inside the container on first access, and the URL is then loaded.
 */
package com.velrelix.epcube.ui.activity.web

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.brilevik.base.R
import com.brilevik.base.base.BaseActivity
import com.velrelix.epcube.databinding.ActivityWebBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient

class WebActivity : BaseActivity<ActivityWebBinding>() {
    /**
     * A value of 1, also used when the extra is missing, selects the agreement or terms page; any
     * other value selects the privacy policy.
     */
    var type = 0
    /**
     * Built lazily so that mBindingView exists first; index -1 with LayoutParams(-1, -1) appends
     * the web view at MATCH_PARENT in both directions.
     */
    private val mAgentWeb: AgentWeb by lazy {
        AgentWeb.with(this)
            .setAgentWebParent(mBindingView.container, -1, LinearLayoutCompat.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .createAgentWeb()
            .ready()
            .get()
    }
    /**
     * These initializers run when the activity is constructed, so both clients exist before the
     * lazy builder reads them.
     */
    private val mWebChromeClient = WebActivityChromeClient()
    private val mWebViewClient = WebActivityWebViewClient()

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 1)
        mBindingView.include.tvCenter.text = intent.getStringExtra("title")
        val area = intent.getStringExtra("area")
        // For example, type 1 with "en-US" loads UserAgreement, and type 1 with another area loads
        // that area's TermsOfUse; a null area is inserted into the path as "null".
        val url: String = if (type == 1) {
            when (area) {
                "en-US" -> {
                    "https://legal-portal.example/legal/en-US/UserAgreement.html"
                }
                else -> {
                    "https://legal-portal.example/legal/${area}/TermsOfUse.html"
                }
            }
        } else {
            "https://legal-portal.example/legal/${area}/PrivacyPolicy.html"
        }
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        // The layout's pdf view stays hidden, and only the web container is shown.
        mBindingView.pdf.visibility = View.GONE
        mBindingView.container.visibility = View.VISIBLE
        mAgentWeb.webCreator.webView.setBackgroundResource(R.color.appColor)
        mAgentWeb.webCreator.webParentLayout.setBackgroundResource(R.color.appColor)
        val webSettings = mAgentWeb.agentWebSettings.webSettings
        webSettings.builtInZoomControls = true
        // Pinch zoom stays available without the on-screen zoom buttons.
        webSettings.displayZoomControls = false
        mAgentWeb.urlLoader.loadUrl(url)
    }
}
