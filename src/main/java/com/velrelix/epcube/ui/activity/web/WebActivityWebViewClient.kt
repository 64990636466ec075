/*
 * Web view client with no overrides, so it keeps the AgentWeb base behavior.
 */
package com.velrelix.epcube.ui.activity.web

import com.just.agentweb.WebViewClient

class WebActivityWebViewClient : WebViewClient()
