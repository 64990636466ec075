// Stand-in for AgentWeb, written for this project.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.FrameLayout;

/**
 * A platform WebView in a frame added to the given parent, with the clients the app sets.
 * getWebCreator(), getAgentWebSettings() and getUrlLoader() all give this object.
 */
public class AgentWeb {
    private final FrameLayout mParentLayout;
    private final WebView mWebView;

    private AgentWeb(Builder b) {
        mParentLayout = new FrameLayout(b.mActivity);
        mWebView = new WebView(b.mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(b.mWebViewClient != null ? b.mWebViewClient : new WebViewClient());
        if (b.mWebChromeClient != null) mWebView.setWebChromeClient(b.mWebChromeClient);
        mParentLayout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        b.mParent.addView(mParentLayout, b.mIndex, b.mLayoutParams);
    }

    public static Builder with(Activity activity) { return new Builder(activity); }
    public AgentWeb getWebCreator() { return this; }
    public AgentWeb getAgentWebSettings() { return this; }
    public AgentWeb getUrlLoader() { return this; }
    public WebView getWebView() { return mWebView; }
    public FrameLayout getWebParentLayout() { return mParentLayout; }
    public WebSettings getWebSettings() { return mWebView.getSettings(); }
    public void loadUrl(String url) { mWebView.loadUrl(url); }

    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private int mIndex;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;

        private Builder(Activity activity) { mActivity = activity; }

        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            mParent = parent;
            mIndex = index;
            mLayoutParams = params;
            return this;
        }

        /** The stand-in shows no progress indicator. */
        public Builder useDefaultIndicator() { return this; }
        public Builder setWebChromeClient(WebChromeClient client) { mWebChromeClient = client; return this; }
        public Builder setWebViewClient(WebViewClient client) { mWebViewClient = client; return this; }
        /**
         * The argument is ignored here. In AgentWeb it sets how links that open other apps are
         * handled.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }
        public Builder createAgentWeb() { return this; }
        public Builder ready() { return this; }
        public AgentWeb get() { return new AgentWeb(this); }
    }
}
