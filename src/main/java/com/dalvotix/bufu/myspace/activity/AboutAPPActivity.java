/*
 * Loads a web page into a WebView, with the address taken from the application's basic-info config
 * list under key "k1". The request carries a fixed set of app and device headers. Headers are
 * built first, then the list is scanned, and the WebView client is attached last.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.bean.BasicInfoBean;
import com.dalvotix.bufu.tools.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于页面
 */

public class AboutAPPActivity extends BaseActivity {

    private WebView webView;
    private String deviceVersion;
    Map<String, String> requestHeaders;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app1);
        webView = (WebView) findViewById(R.id.web_about_bufu);
        deviceVersion = DeviceUtils.getVersionName(this);
        // The header map carries the version code, machine code, a fixed login type, channel and
        // version name, and is passed to the loadUrl call below.
        requestHeaders = new HashMap<String, String>();
        //添加请求头
        requestHeaders.put("version", String.valueOf(DeviceUtils.getVersionCode(context)));
        requestHeaders.put("machinecode", DeviceUtils.getMachineCode(context));
        requestHeaders.put("logintype", "android");
        requestHeaders.put("channel", DeviceUtils.getChannel(context));
        requestHeaders.put("dversion", deviceVersion);

        List<BasicInfoBean> list = CustomApplication.getInstance().getBasicInfoList();
        if (list != null) {
            for (BasicInfoBean bean : list) {
                // Every entry whose key is "k1" starts a load, so several matching entries each
                // load in turn; with a null list or no match nothing is loaded.
                if (bean.getCfg_key().equals("k1")) {
                    String url = bean.getCfg_value();
                    webView.loadUrl(url, requestHeaders);
                }
            }
        }

        webView.setWebViewClient(new AboutWebViewClient(this));
    }
}
