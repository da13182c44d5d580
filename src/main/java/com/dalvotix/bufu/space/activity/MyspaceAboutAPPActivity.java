/*
 * Shows an about page in a WebView, loading the URL stored under config key "k1". onCreate builds
 * one map holding the app version code and name, device id, login type, channel, and a sign and
 * nonce from RequestSigner, and sends it with the first load. The WebViewClient reuses that same
 * map for links on the page's host. Because the map is built only once, every such load carries
 * the same sign and noncestr values.
 */
package com.dalvotix.bufu.space.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.RequestSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于不服界面
 */
public class MyspaceAboutAPPActivity extends BaseActivity {
    private MyspaceBarView barView;
    private RequestSigner signHelper;//生成请求参数
    private Map<String, String> params;
    private String deviceVersion;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_about_app_activity);
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("关于不服");
        barView.hideRightButton();
        webView = (WebView) findViewById(R.id.webPage);
        // A color of 0 is fully transparent, so the layout's background shows behind the page.
        webView.setBackgroundColor(0);

        deviceVersion = DeviceInfo.getAppVersionName(this);
        signHelper = new RequestSigner();
        params = new HashMap<>();
        params.put("version", String.valueOf(DeviceInfo.getAppVersionCode(activityContext)));
        params.put("machinecode", DeviceInfo.getDeviceId());
        params.put("logintype", "android");
        params.put("channel", DeviceInfo.getUmengChannel(activityContext));
        params.put("dversion", deviceVersion);
        // sign and noncestr are both read from the one RequestSigner instance created above.
        params.put("sign", signHelper.sign());
        params.put("noncestr", signHelper.getNonce());
        // The two-argument loadUrl sends the map as extra HTTP request headers, not as query
        // parameters.
        webView.loadUrl(ConfigManager.getInstance().getString("k1"), params);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each followed link on the about page's own host is reloaded with the same headers.
                // Returning true stops the WebView's own load, which would leave them out. Links to
                // other hosts load normally without them.
                String aboutHost = Uri.parse(ConfigManager.getInstance().getString("k1")).getHost();
                if (aboutHost != null && aboutHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url,params);
                    return true;
                }
                return false;
            }
        });
    }
}
