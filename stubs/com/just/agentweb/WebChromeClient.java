// Stand-in for AgentWeb's WebChromeClient, written for this project.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
