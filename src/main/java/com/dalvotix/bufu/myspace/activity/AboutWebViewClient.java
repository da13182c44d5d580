/*
 * WebViewClient that loads each requested link in the same WebView.
 */
package com.dalvotix.bufu.myspace.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 关于页面的链接都在本页的 WebView 里打开，不交给浏览器
 */
final class AboutWebViewClient extends WebViewClient {
    private final AboutAPPActivity activity;

    AboutWebViewClient(AboutAPPActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the load is handled, since loadUrl above has already
        // started it.
        return true;
    }
}
