package com.dalvotix.bufu.space.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of ApplySucceedActivity's share page inside its web view, loaded with the same
 * signed headers as the page itself.
 */
final class ShareWebViewClient extends WebViewClient {
    private final ApplySucceedActivity activity;

    ShareWebViewClient(ApplySucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url, activity.requestHeaders);
        return true;
    }
}
