/*
 * Shows a web page whose url, share fields and JS-callback flag come from intent extras, in a
 * JavaScript-enabled WebView. Every load sends a fixed header map of device, app, user and
 * RequestSigner values. The page's title drives the title bar, and the right button opens a share
 * dialog that, when needCallJs is set, calls the page's app2js after a share result. Links on the
 * first page's host load in place; other links go to an external app. Back steps through WebView
 * history before the activity closes.
 */
package com.dalvotix.bufu.message.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.component.share.ShareListenerAdapter;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.JsToAndroidUtils;
import com.dalvotix.bufu.tools.RequestSigner;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebActivity extends BaseActivity {

	private BarView titleBar;
	WebView webView;
	Map<String, String> headers;
	private String url;
	private String title;
	private RequestSigner signer;
	/**
	 * This is true only when the need_call_js int extra equals 1; a missing extra counts as 0.
	 */
	private boolean needCallJs;

	String shareUrl;
	String shareContent;
	String shareTitle;
	String shareImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		initData();
		initViews();
	}


	private void initData() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		shareImage = intent.getStringExtra("share_image");
		shareUrl = intent.getStringExtra("share_url");
		shareContent = intent.getStringExtra("share_content");
		shareTitle = intent.getStringExtra("share_title");
		needCallJs = intent.getIntExtra("need_call_js", 0) == 1;
		signer = new RequestSigner();
	}

	@Override
	public void onShow() {
		// Reloads the starting url with the same header map whenever onShow runs.
		webView.loadUrl(url, headers);
	}

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	private void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		titleBar = (BarView) findViewById(R.id.barView);
		titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareDialog dialog = new ShareDialog(activityContext, new ShareItem(1, shareUrl, shareTitle, shareContent, shareImage));
				dialog.setShareListener(new ShareListenerAdapter() {
					@Override
					public void onResult(SHARE_MEDIA media) {
						if (needCallJs) {
							// Passes the page a JSON string such as {"imei":"<device
							// id>","uid":"42"}, where the uid is formatted with %d and then
							// quoted.
							webView.loadUrl(String.format(Locale.getDefault(), "javascript:app2js('{\"imei\":\"%s\",\"uid\":\"%d\"}')", DeviceInfo.getDeviceId(), UserUtils.getUserId()), headers);
						}
					}
				});
				dialog.show();
			}
		});
		WebChromeClient chromeClient = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The bar shows whatever title the loaded page reports.
				titleBar.setTitle(title);
			}
		};

		// The map is built once, so the same sign and noncestr pair goes with every load in this
		// activity, including onShow reloads and in-host link clicks.
		headers = new HashMap<String, String>();
		headers.put("version", String.valueOf(DeviceInfo.getAppVersionCode(activityContext)));
		headers.put("machinecode", DeviceInfo.getDeviceId());
		headers.put("logintype", "android");
		headers.put("channel", DeviceInfo.getUmengChannel(activityContext));
		headers.put("uid", String.valueOf(UserUtils.getUserId()));
		headers.put("sign", signer.sign());
		headers.put("noncestr", signer.getNonce());

		webView.setWebChromeClient(chromeClient);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true); //显示放大缩小 controler
		settings.setSavePassword(false);//密码不自动保存
		webView.loadUrl(url, headers);
		ConditionalLogger.log(activityName, "sign:" + headers.get("sign") + ",noncestr:" + headers.get("nonce_str"));
		// Page scripts can reach a JsToAndroidUtils bound to this activity under the name
		// javatojs.
		webView.addJavascriptInterface(new JsToAndroidUtils(this), "javatojs");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only links on the host of the page first loaded load here, with the headers; links to
				// other hosts open in the browser, out of reach of the headers and the JS bridge.
				String pageHost = WebActivity.this.url == null ? null : Uri.parse(WebActivity.this.url).getHost();
				if (pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
					view.loadUrl(url, headers);
					return true;
				}
				try {
					// A link to another host is always consumed: if no app can open it, the
					// exception is printed and the WebView still does not navigate.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// After each page finishes, this injected script calls play() on every video
				// element in it.
				view.loadUrl("javascript:(function() { " +
						"var videos = document.getElementsByTagName('video'); " +
						"for(var i=0;i<videos.length;i++){videos[i].play();}})()", headers);
			}
		});

		titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bar's back button walks WebView history first; only at the first page does
				// it pause the WebView and close.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					webView.onPause();
					dismissOrFinish();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {//表示按返回键
			// When history exists, the key is consumed. Otherwise the activity closes and the key
			// is still passed to the superclass.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				webView.onPause();
				dismissOrFinish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
