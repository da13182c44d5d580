package com.dalvotix.bufu.fragment;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the home H5 page inside its web view. Links to the page's own host are loaded
 * with the same signed headers as the page; links to other hosts get no headers.
 */
final class H5WebViewClient extends WebViewClient {
    private final HomeH5Fragment fragment;

    H5WebViewClient(HomeH5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String baseHost = fragment.getUrl() == null ? null : Uri.parse(fragment.getUrl()).getHost();
        if (baseHost != null && url != null && baseHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            view.loadUrl(url, fragment.params);
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
