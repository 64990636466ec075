/*
 * Shows one help document, fetched by the id in the launching intent, and picks how to render it
 * from its content string. The view model is asked for the detail when the activity first resumes.
 * Its events drive a shared wait dialog and toasts, and each detail it emits sets the title and
 * chooses a renderer. PDF links go to the PDF view, which reports loading progress into that same
 * dialog. Every other case hides the PDF view and uses a lazily built web view: HTML links load
 * directly, other file links go through a document viewer, and plain text is rendered as HTML.
 */
package com.velrelix.epcube.ui.activity.helpfile

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brilevik.base.base.BaseActivity
import com.brilevik.base.base.BaseDialog
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ActivityHelpFileDetailBinding
import com.velrelix.epcube.ext.observeEvent
import com.velrelix.epcube.ui.activity.web.PDFView
import com.velrelix.epcube.ui.dialog.WaitDialog
import com.velrelix.epcube.ui.fragment.viewmodel.ViewEvent
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import kotlinx.coroutines.launch
import java.util.Locale
import android.webkit.WebView

class HelpFileDetailActivity : BaseActivity<ActivityHelpFileDetailBinding>() {
    private val mViewModel: HelpFileViewModel by viewModels()

    /**
     * Built only on first access, which happens only in the non-PDF branches, so a PDF-only visit
     * never creates the web view. It fills the container (-1 is MATCH_PARENT) and uses the two
     * client objects below, which are already assigned by the time this lazy block runs.
     */
    private val mAgentWeb: AgentWeb by lazy {
        AgentWeb.with(this)
            .setAgentWebParent(mBindingView.container, -1, LinearLayoutCompat.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .createAgentWeb()
            .ready()
            .get()
    }

    private val mWebChromeClient = object : WebChromeClient() {
        // Has no body, so page titles do not replace the title taken from titleEn.
        override fun onReceivedTitle(view: WebView?, title: String?) {

        }
    }

    private val mWebViewClient = object : WebViewClient() {}

    private val waitDialogBuilder by lazy {
        WaitDialog.Builder(this).setMessage(R.string.loading)
    }
    /**
     * Built once from the builder above. The builder is shared with the PDF progress callback,
     * which rewrites its message.
     */
    private val waitDialog by lazy {
        waitDialogBuilder.addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                // Restore the default text after progress percentages were shown
                waitDialogBuilder.setMessage(R.string.loading)
            }

        }).create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Placeholder title until a detail arrives and titleEn replaces it.
        mBindingView.include.tvCenter.text = resources.getString(R.string.set_help)
        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        initEvent()
        // The request is made once, when the activity first reaches RESUMED. A missing "id" extra
        // is sent as an empty string.
        lifecycleScope.launchWhenResumed {
            mViewModel.helpDetail(intent.getStringExtra("id") ?: "")
        }

    }

    private fun initEvent() {
        // The wait dialog opened and closed here is the same one the PDF loader uses. Event types
        // not listed are ignored.
        mViewModel.viewEvent.observeEvent(this) {
            when (it) {
                is ViewEvent.ShowToast -> toast(it.message)
                ViewEvent.DismissDialog -> {
                    waitDialog.dismiss()
                }
                ViewEvent.ShowDialog -> {
                    waitDialog.show()
                }
                else -> {}
            }
        }
        lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and starts again on return, so
            // each detail received re-runs the rendering choice below.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    mViewModel.detailFlow.collect {
                        mBindingView.include.tvCenter.text = it.titleEn
                        // A null contentEn becomes empty, which has no dot and so is rendered as
                        // empty inline HTML.
                        var content = it.contentEn ?: ""

                        // The file extension decides how the content is shown;
                        // without one the content is treated as inline HTML
                        var lastPoint = if (content.trimStart().startsWith("<")) -1 else content.lastIndexOf(".")
                        // Only a dot after the first character counts as an extension. The text
                        // after the last dot is the type, so ".../guide.pdf" gives "pdf". With no
                        // dot, only a leading one, or content starting with markup, the content is
                        // loaded as inline HTML. Otherwise a dot anywhere, even in a host name,
                        // leads to one of the URL branches.
                        if (lastPoint > 0) {
                            // Takes everything after the last dot. A trailing dot gives an empty
                            // type, and "a.pdf?v=2" gives "pdf?v=2"; neither equals PDF or HTML,
                            // so both take the viewer branch.
                            var type: String = content.substring(lastPoint + 1, content.length)

                            // Both sides are uppercased, so "Pdf" and "pdf" match too.
                            if (type.uppercase(Locale.ROOT) == "PDF".uppercase(Locale.ROOT)) {
                                mBindingView.pdf.isVisible = true
                                mBindingView.container.isVisible = false
                                val pdfView = mBindingView.pdf
                                // Shown before loading starts; the progress callback below is what
                                // closes it.
                                waitDialog.show()
                                pdfView.apply {
                                    setOffscreenPageLimit(2)
                                    isCanZoom(true)
                                    maxScale = 10f
                                    setOnPageChangedListener(object : PDFView.OnPageChangedListener {
                                        override fun onPageChanged(
                                            currentPageIndex: Int,
                                            totalPageCount: Int
                                        ) {

                                        }

                                        override fun onLoadProgress(progress: Int) {
                                            // lifecycleScope dispatches on the main thread, so the
                                            // dialog is updated there whatever thread reports
                                            // progress. For example, 45 only shows "45%", 100 or
                                            // more closes the dialog, and a negative value closes
                                            // it and shows a server error toast.
                                            lifecycleScope.launch {
                                                waitDialogBuilder.setMessage("$progress%")
                                                if (progress >= 100) {
                                                    waitDialog.dismiss()
                                                } else if (progress < 0) {
                                                    waitDialog.dismiss()
                                                    toast(
                                                        BaseApplication.context.getString(
                                                            R.string.server_internal_error
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    })
                                    showPdfFromUrl(content)
                                }
                            } else if (type.uppercase(Locale.ROOT) == "HTML".uppercase(Locale.ROOT)) {
                                // Closes a dialog that may still be open from a ShowDialog event
                                // or an earlier PDF load.
                                waitDialog.dismiss()
                                mBindingView.pdf.isVisible = false
                                mBindingView.container.isVisible = true
                                mAgentWeb.webCreator.webView.setBackgroundResource(com.brilevik.base.R.color.appColor)
                                mAgentWeb.webCreator.webParentLayout.setBackgroundResource(com.brilevik.base.R.color.appColor)
                                var webSettings = mAgentWeb.agentWebSettings.webSettings
                                // Pinch zoom is enabled while the on-screen zoom buttons stay
                                // hidden.
                                webSettings.builtInZoomControls = true
                                webSettings.displayZoomControls = false
                                mAgentWeb.urlLoader.loadUrl(content)
                            } else {
                                waitDialog.dismiss()
                                mBindingView.pdf.isVisible = false
                                mBindingView.container.isVisible = true
                                // Other document types are rendered through the Google Docs viewer
                                val url: String =
                                    "https://docs.google.com/gview?embedded=true&url=${content}"
                                mAgentWeb.webCreator.webView.setBackgroundResource(com.brilevik.base.R.color.appColor)
                                mAgentWeb.webCreator.webParentLayout.setBackgroundResource(com.brilevik.base.R.color.appColor)
                                var webSettings = mAgentWeb.agentWebSettings.webSettings
                                webSettings.builtInZoomControls = true
                                webSettings.displayZoomControls = false
                                mAgentWeb.urlLoader.loadUrl(url)
                            }
                        } else {
                            // Closes any open wait dialog for the same reason as in the HTML
                            // branch.
                            waitDialog.dismiss()
                            mBindingView.pdf.isVisible = false
                            mBindingView.container.isVisible = true
                            mAgentWeb.webCreator.webView.setBackgroundResource(com.brilevik.base.R.color.appColor)
                            mAgentWeb.webCreator.webParentLayout.setBackgroundResource(com.brilevik.base.R.color.appColor)
                            var webSettings = mAgentWeb.agentWebSettings.webSettings
                            webSettings.builtInZoomControls = true
                            webSettings.displayZoomControls = false
                            // With a null base URL the page's base is about:blank, so relative
                            // paths inside the HTML have no host to resolve against.
                            mAgentWeb.webCreator.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                        }

                    }
                }

            }
        }
    }


}
