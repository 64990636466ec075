/*
 * Shows an HTML report in a WebView and lets the user export it as a PDF and share it. initView
 * reads the title, the file name and the URL from the intent extras, sets up the WebView and loads
 * the page. The header's end icon reaches savePdf through onClick. savePdf renders the WebView
 * into a PDF in the external cache and, on success, passes the file to shareFile, which opens an
 * ACTION_SEND chooser. The file name comes from saveFileName, which initView sets, so exporting
 * depends on initView having run first.
 */
package com.velrelix.epcube.ui.activity.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PDFPrint
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.brilevik.base.base.BaseActivity
import com.velrelix.epcube.R
import com.velrelix.epcube.databinding.ActivityWeb2Binding
import com.velrelix.epcube.utils.LogUtil
import com.just.agentweb.WebViewClient
import java.io.File

class Web2PdfActivity : BaseActivity<ActivityWeb2Binding>(), View.OnClickListener {
    val mViewModel: WebViewModel by viewModels()

    /**
     * Base name of the exported PDF, without the extension; initView sets it from the "fileName"
     * extra, or to "grid_config_report" when the extra is absent.
     */
    private var saveFileName:String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mBindingView.include.tvCenter.text = intent.getStringExtra("title") ?: getString(R.string.title_puerto_rico_grid)
        saveFileName = intent.getStringExtra("fileName") ?: "grid_config_report"
        // Without a "url" extra, the page is a file in the app's assets, and the report data
        // travels as a raw JSON string in the query, with no URL encoding applied here.
        val url = intent.getStringExtra("url") ?: "file:///android_asset/grid_config_report.html?json=" +
                "{\"address\":\"fsfsesefsefse\",\"sgsn\":\"12324343434\",\"grid_config_list\":[{\"name\":\"Permit Service\",\"value\":\"1\"},{\"name\":\"ES_V_LOW\",\"value\":\"0.0\",\"range\":\"85.0~95.0\"},{\"name\":\"ES_V_HIGH\",\"value\":\"0.0\",\"range\":\"105.0~115.0\"},{\"name\":\"ES_F_LOW\",\"value\":\"0.00\",\"range\":\"58.00~59.00\"},{\"name\":\"ES_F_HIGH\",\"value\":\"0.00\",\"range\":\"60.50~61.50\"},{\"name\":\"NORMAL_RAMP\",\"value\":\"0.00\",\"range\":\"0.00~100.00\"},{\"name\":\"ES_DELAY\",\"value\":\"0\",\"range\":\"0~30000\"},{\"name\":\"ES_RAMP_RATE\",\"value\":\"0.00\",\"range\":\"0.00~100.00\"},{\"name\":\"Unintentional Island\",\"value\":\"1\"},{\"name\":\"Trip And Ride Through\",\"value\":\"0\"},{\"name\":\"OV1_TRIP_V\",\"value\":\"0.00\",\"range\":\"105.00~125.00\"},{\"name\":\"OV1_TRIP_T\",\"value\":\"0\",\"range\":\"1~650\"},{\"name\":\"OV2_TRIP_V\",\"value\":\"0.00\",\"range\":\"110.00~125.00\"},{\"name\":\"OV2_TRIP_T\",\"value\":\"0\",\"range\":\"1~650\"},{\"name\":\"UV1_TRIP_V\",\"value\":\"0.00\",\"range\":\"10.00~99.00\"},{\"name\":\"UV1_TRIP_T\",\"value\":\"0\",\"range\":\"1~2500\"},{\"name\":\"UV2_TRIP_V\",\"value\":\"0.00\",\"range\":\"10.00~88.00\"},{\"name\":\"UV2_TRIP_T\",\"value\":\"0\",\"range\":\"1~2500\"},{\"name\":\"UV3_TRIP_V\",\"value\":\"0.00\",\"range\":\"10.00~88.00\"},{\"name\":\"UV3_TRIP_T\",\"value\":\"0\",\"range\":\"1~2500\"},{\"name\":\"OF1_TRIP_F\",\"value\":\"0.00\",\"range\":\"60.10~66.00\"},{\"name\":\"OF1_TRIP_T\",\"value\":\"0\",\"range\":\"1~25000\"},{\"name\":\"OF2_TRIP_F\",\"value\":\"0.00\",\"range\":\"60.10~66.00\"},{\"name\":\"OF2_TRIP_T\",\"value\":\"0\",\"range\":\"1~25000\"},{\"name\":\"UF1_TRIP_F\",\"value\":\"0.00\",\"range\":\"45.00~59.90\"},{\"name\":\"UF1_TRIP_T\",\"value\":\"0\",\"range\":\"1~25000\"},{\"name\":\"UF2_TRIP_F\",\"value\":\"0.00\",\"range\":\"45.00~59.90\"},{\"name\":\"UF2_TRIP_T\",\"value\":\"0\",\"range\":\"1~25000\"},{\"name\":\"Fix Power Fact\",\"value\":\"0\"},{\"name\":\"CONST_PF\",\"value\":\"0.000\",\"range\":\"0.800~1.000\"},{\"name\":\"Volt-Watt\",\"value\":\"0\"},{\"name\":\"PV_CURVE_V1\",\"value\":\"0.00\",\"range\":\"100.00~110.00\"},{\"name\":\"PV_CURVE_P1\",\"value\":\"0.00\",\"range\":\"0.00~100.00\"},{\"name\":\"PV_CURVE_V2\",\"value\":\"0.00\",\"range\":\"102.00~114.00\"},{\"name\":\"PV_CURVE_P2(gen)\",\"value\":\"0.00\",\"range\":\"-100.00~100.00\"},{\"name\":\"PV_OLRT\",\"value\":\"0\",\"range\":\"10~10000\"},{\"name\":\"Volt-Var\",\"value\":\"0\"},{\"name\":\"QV_CURVE_V1\",\"value\":\"0.00\",\"range\":\"75.00~103.00\"},{\"name\":\"QV_CURVE_Q1\",\"value\":\"0.00\",\"range\":\"0.00~44.00\"},{\"name\":\"QV_CURVE_V2\",\"value\":\"0.00\",\"range\":\"92.00~105.00\"},{\"name\":\"QV_CURVE_Q2\",\"value\":\"0.00\",\"range\":\"-44.00~44.00\"},{\"name\":\"QV_CURVE_V3\",\"value\":\"0.00\",\"range\":\"95.00~108.00\"},{\"name\":\"QV_CURVE_Q3\",\"value\":\"0.00\",\"range\":\"-44.00~44.00\"},{\"name\":\"QV_CURVE_V4\",\"value\":\"0.00\",\"range\":\"97.00~125.00\"},{\"name\":\"QV_CURVE_Q4\",\"value\":\"0.00\",\"range\":\"-44.00~0.00\"},{\"name\":\"QV_OLRT\",\"value\":\"0\",\"range\":\"0~9000\"},{\"name\":\"Freq-Watt\",\"value\":\"1\"},{\"name\":\"PF_DBOF\",\"value\":\"0.000\",\"range\":\"6.000~6.100\"},{\"name\":\"PF_DBUF\",\"value\":\"0.000\",\"range\":\"4.900~6.000\"},{\"name\":\"PF_KOF\",\"value\":\"0.00\",\"range\":\"0.00~100.00\"},{\"name\":\"PF_KUF\",\"value\":\"0.00\",\"range\":\"0.00~100.00\"},{\"name\":\"PF_OLRT\",\"value\":\"0\",\"range\":\"0~10000\"}]}"

        mBindingView.include.ivLeft.setOnClickListener {
            finish()
        }
        mBindingView.include.ivEndIcon.setImageResource(R.mipmap.icon_prc_pdf_down)
        // The icon is routed through onClick, which matches the clicked view by identity.
        mBindingView.include.ivEndIcon.setOnClickListener(this)

        val settings: WebSettings = mBindingView.webView.getSettings()

        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        val userAgent =
            "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36"
        // Pages see a desktop Chrome user-agent string instead of the WebView default.
        settings.setUserAgentString(userAgent)
        settings.setUseWideViewPort(true)// 设置WebView推荐使用的窗口,使html界面自适应屏幕
        settings.setLoadWithOverviewMode(true) //设置WebView是否使用预览模式加载界面。true表示使用概览
        settings.setBuiltInZoomControls(true) //设置WebView使用内置缩放机制 false:设置不可被使用的等同于setSupportZoom()

        settings.setSupportZoom(true)
        settings.javaScriptEnabled = true
        mBindingView.webView.getSettings().javaScriptEnabled = true
        mBindingView.webView.webViewClient = WebViewClient()

        //载入URL
        mBindingView.webView.loadUrl(url)

        // This static setting applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Closing this screen ends only this activity; the screen that opened the report stays.
     */
    override fun finish() {
        super.finish()
    }

    /**
     * Only the header end icon is handled; a click from any other view passes through the when
     * with no effect.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBindingView.include.ivEndIcon -> {
                savePdf()
            }
        }
    }

    private fun savePdf() {
        // With the default name this gives "<externalCacheDir>/grid_config_report.pdf"; every
        // export with the same fileName targets the same path.
        val mPath = applicationContext.externalCacheDir!!.toString() + "/" + saveFileName + ".pdf"
        PDFPrint.generatePDFFromWebView(
            File(mPath),
            mBindingView.webView,
            object : PDFPrint.OnPDFPrintListener {
                override fun onSuccess(file: File) {
                    // The share chooser opens only after the PDF has been written, not when the
                    // icon is tapped.
                    shareFile(this@Web2PdfActivity, file)
                }

                override fun onError(e: Exception) {
                    // Failures are only logged; the user sees no message.
                    LogUtil.e(applicationContext, "生成pdf出错", e)
                }
            })
    }

    fun shareFile(context: Context, file: File?) {
        // A null or missing file shows a toast and returns before any intent is built.
        if (file == null || !file.exists()) {
            Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show()
            return
        }
        val share = Intent(Intent.ACTION_SEND)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(
                context,
                "com.velrelix.epcube.provider",
                file
            )
            share.putExtra(Intent.EXTRA_STREAM, contentUri)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Before N, a plain file URI can be shared directly.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        share.type = "application/pdf"
        // setFlags replaces every flag, which wipes out the read grant added above, so the next
        // line adds it again; NEW_TASK lets startActivity succeed even when the context is not an
        // Activity.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(share, "分享文件"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is released after the base class has finished its own teardown.
        mBindingView.webView.destroy()
    }
}
