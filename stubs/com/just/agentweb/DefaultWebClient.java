// Stand-in for AgentWeb's DefaultWebClient, written for this project.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    /** How links to other apps are opened; the stand-in keeps every page in its WebView. */
    public enum OpenOtherPageWays { ASK }
}
