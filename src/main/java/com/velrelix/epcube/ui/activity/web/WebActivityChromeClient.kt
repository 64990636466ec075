/*
 * Chrome client whose onReceivedTitle does nothing, so page titles are ignored here.
 */
package com.velrelix.epcube.ui.activity.web

import android.webkit.WebView
import com.just.agentweb.WebChromeClient

class WebActivityChromeClient : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
    }
}
