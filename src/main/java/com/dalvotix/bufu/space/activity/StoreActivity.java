/*
 * Opens a web page whose address is read from the app configuration and shows it in a WebView,
 * with the page title in the header. Loads of that address, and of links on the same scheme, host
 * and port, carry a set of headers describing the device and signed-in user, built once in
 * initData. Both the on-screen back button and the hardware back key step back through the web
 * history before leaving the screen.
 */
package com.dalvotix.bufu.space.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.RequestSigner;
import com.dalvotix.bufu.tools.UserInfoHolder;

import java.util.HashMap;
import java.util.Map;

public class StoreActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleView;
    private WebView webView;
    private String url;
    /**
     * Built once in initData and reused for every matching navigation, so the sign and nonce
     * values stay the same for the life of the screen.
     */
    private Map<String, String> headers;
    private RequestSigner signer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_activity);
        initViews();
        initData();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backBtn);
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.storeWeb);
    }

    private void initData() {
        // A missing or empty address leaves the WebView blank and installs no WebViewClient.
        url = ConfigManager.getInstance().getString("k38");


        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Keeps the header text in step with the title of the page currently loaded.
                titleView.setText(title);
            }
        };

        signer = new RequestSigner();
        headers = new HashMap<>();
        headers.put("version", String.valueOf(DeviceInfo.getAppVersionCode(activityContext)));
        headers.put("machinecode", DeviceInfo.getDeviceId());
        headers.put("logintype", "android");
        headers.put("channel", DeviceInfo.getUmengChannel(activityContext));
        headers.put("uid", String.valueOf(UserInfoHolder.getUserId()));
        headers.put("token", UserInfoHolder.getToken());
        // sign and noncestr come from one RequestSigner instance and are taken once, not per
        // request.
        headers.put("sign", signer.sign());
        headers.put("noncestr", signer.getNonce());
        webView.setWebChromeClient(wvcc);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSavePassword(false);
        // 0 is a fully transparent colour, so the layout behind the WebView shows through.
        webView.setBackgroundColor(0);
        if (url != null && !TextUtils.isEmpty(url)) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Same-origin links are reloaded here with the headers attached. Returning
                    // false for other links lets the WebView load them itself, without these
                    // headers.
                    if (isStoreOrigin(url)) {
                        view.loadUrl(url,headers);
                        return true;
                    }
                    return false;
                }
            });
            webView.loadUrl(url,headers);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // With no web history left, the screen is closed through dismissOrFinish.
                    dismissOrFinish();
                }
            }
        });
    }

    private boolean isStoreOrigin(String target) {
        if (url == null || target == null) {
            return false;
        }
        // Compares scheme and host ignoring case, plus port. Uri.getPort returns -1 when no port
        // is written, so an address with an explicit :443 does not match one without a port.
        Uri base = Uri.parse(url);
        Uri dest = Uri.parse(target);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(dest.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(dest.getScheme())
                && base.getPort() == dest.getPort();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mVal = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Switches the WebView to load without cache before going back. Other keys, and back
            // with no history, fall through to the default handling.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();
            mVal = true;
        } else {
            mVal = super.onKeyDown(keyCode, event);
        }
        return mVal;
    }
}
