// Stand-in for AgentWeb's WebViewClient, written for this project.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
