/*
 * Loads a web page into a WebView with device and user details attached to the request, and
 * exposes a JsToAndroidUtils object to the page's scripts. The url comes from the constructor or
 * setUrl and is read when onInitData runs, which happens right away because lazy loading is
 * disabled.
 */
package com.dalvotix.bufu.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.JsToAndroidUtils;
import com.dalvotix.bufu.tools.RequestSigner;
import com.dalvotix.bufu.tools.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏
 */
public class HomeH5Fragment extends BaseLazyFragment {


    private WebView webView;
    Map<String, String> params;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HomeH5Fragment() {
    }

    @SuppressLint("ValidFragment")
    public HomeH5Fragment(String url) {
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_h5;
    }

    @Override
    protected void onInitData() {

        initWebView();
        loadPage();
        initSettings();
    }

    @Override
    protected boolean isLazyEnabled() {
        return false;
    }

    private void initWebView() {
        webView = (WebView) rootView.findViewById(R.id.webView);
    }

    private void loadPage() {
        params = new HashMap<>();
        params.put("version", String.valueOf(DeviceUtils.getVersionCode(getActivity())));
        params.put("machinecode", DeviceUtils.getMachineCode(getActivity()));
        params.put("logintype", "android");
        params.put("channel", DeviceUtils.getChannel(getActivity()));
        params.put("uid", String.valueOf(UserManager.getUid()));
        // The sign and the nonce come from the same signer instance, so the two values belong
        // together.
        RequestSigner signHelper = new RequestSigner();
        params.put("sign", signHelper.sign());
        params.put("noncestr", signHelper.getNonce());
        // The two-argument loadUrl sends the map as extra HTTP headers with the page request, not
        // as query parameters.
        webView.loadUrl(url, params);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts in the page reach the JsToAndroidUtils object under the name javatojs.
        webView.addJavascriptInterface(new JsToAndroidUtils(getActivity()), "javatojs");
        // Page loading events go to H5WebViewClient, which receives this fragment.
        webView.setWebViewClient(new H5WebViewClient(this));
    }

    private void initSettings() {
    }

    private long targetId;

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
