package com.dalvotix.bufu.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the home H5 page on its own host inside its web view, loaded with the same signed
 * headers as the page; links to other hosts open in the browser, out of reach of the headers and the
 * JS bridge.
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
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
