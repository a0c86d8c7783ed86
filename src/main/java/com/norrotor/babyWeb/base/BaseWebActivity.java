package com.norrotor.babyWeb.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class BaseWebActivity extends BasePayActivity {

    /**
     * Turns JavaScript on and keeps the page's links inside the view.
     */
    protected void init(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
