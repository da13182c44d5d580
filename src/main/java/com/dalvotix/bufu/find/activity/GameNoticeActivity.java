/*
 * Shows a web page inside the app, either a banner's link or a url passed with a title, chosen by
 * the intent's type extra. initViews reads and checks the intent data. Only when that succeeds
 * does initData build signed request headers, load the page, attach a JavaScript bridge and keep
 * in-app navigation to the first page's host. For the related type it also fetches a notice whose
 * image, id and name fill the header, and tapping the image opens it. Back, from the bar button or
 * the key, steps through web history before closing.
 */
package com.dalvotix.bufu.find.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.BannerBean;
import com.dalvotix.bufu.bean.http.params.GameNoticeRequest;
import com.dalvotix.bufu.bean.http.results.GameNoticeResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.component.share.ShareDialog;
import com.dalvotix.bufu.component.share.ShareItem;
import com.dalvotix.bufu.exceptions.DataErrorException;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.tools.ActivityInfoLauncher;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.tools.JsToAndroidUtils;
import com.dalvotix.bufu.tools.JsToWriteSelfInfo;
import com.dalvotix.bufu.tools.RequestSigner;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过网页展示 banner 详情或指定链接
 */
public class GameNoticeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 加载 banner 的链接，右上角可分享
     */
    public static final int TYPE_HREF = 0;
    //同 TYPE_HREF，另外显示关联图片，点击可跳转
    public static final int TYPE_RELATED = 1;
    //无图，有标题（需要intent传值），只有链接
    public static final int TYPE_URL = 2;
    //同 TYPE_URL，另外需要 intent 传入 code
    public static final int TYPE_CODE_URL = 3;
    /**
     * One of the TYPE_ constants; an unknown value loads no page but still gets the bridge and
     * navigation setup.
     */
    private int type;
    //判断是否来自于 直播间
    private boolean fromLive;

    BannerBean banner;
    WebView webView;
    private BarView barView;
    private ImageView imageView;
    private Map<String, String> headers;
    /**
     * Id from the notice response; it stays 0 until loadNotice succeeds, and onClick passes it on.
     */
    private long bannerId;
    private String title;
    private String url;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flag is already set for any base-class setup that asks
        // isSwipeBackEnabled.
        fromLive=getIntent().getBooleanExtra("isLiveActivity",false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_notice);
        try {
            // On missing data a toast shows the reason and initData is skipped, so no page loads.
            initViews();
        } catch (DataErrorException e) {
            ToastHelper.showShort(e.getMessage() + "，请稍后再试！");
            e.printStackTrace();
            return;
        }
        initData();

    }

    private void initViews() throws DataErrorException {
        barView = (BarView) findViewById(R.id.barView);
        imageView = (ImageView) findViewById(R.id.img);
        webView = (WebView) findViewById(R.id.webView);

        type = getIntent().getIntExtra("type", TYPE_HREF);
        switch (type) {
            case TYPE_HREF:
            case TYPE_RELATED:
                // Both banner types need the parcelable bean, and without it setup stops here.
                banner = getIntent().getParcelableExtra("bean");
                if (banner == null) {
                    throw new DataErrorException("数据为空");
                }
                break;
            case TYPE_CODE_URL:
                // Falls through, so the code type also needs a non-empty title and url; the code
                // itself may be null.
                code = getIntent().getStringExtra("code");
            case TYPE_URL:
                title = getIntent().getStringExtra("title");
                if (TextUtils.isEmpty(title)) {
                    throw new DataErrorException("标题为空");
                }
                url = getIntent().getStringExtra("url");
                if (TextUtils.isEmpty(url)) {
                    throw new DataErrorException("链接为空");
                }
                break;
        }
    }

    private void initData() {
        // Built once and reused for every in-app page load, including followed links.
        headers = new HashMap<>();
        headers.put("version", String.valueOf(DeviceInfo.getAppVersionCode(activityContext)));
        headers.put("machinecode", DeviceInfo.getDeviceId());
        headers.put("logintype", "android");
        headers.put("channel", DeviceInfo.getUmengChannel(activityContext));
        headers.put("uid", String.valueOf(UserUtils.getUserId()));
        RequestSigner rs = new RequestSigner();
        // Sign and noncestr come from one signer instance, so the pair matches.
        headers.put("sign", rs.sign());
        headers.put("noncestr", rs.getNonce());

        switch (type) {
            case TYPE_RELATED:
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(GameNoticeClickListener.create(this));
                //向服务器请求数据头标题
                loadNotice(banner.getRelated_id());
            // Reached by fall-through from TYPE_RELATED, so both banner types load the href with
            // the headers and share the banner's share fields.
            case TYPE_HREF:
                webView.loadUrl(banner.getHref_url(), headers);
                barView.getRightButton().setOnClickListener(v -> new ShareDialog(activityContext,
                        new ShareItem(1, banner.getShare_url(), banner.getShare_title(),
                                banner.getShare_memo(), banner.getShare_image())).show());
                break;
            case TYPE_CODE_URL:
            case TYPE_URL:
                // Url types have no share button, so the right button is hidden but keeps its
                // space.
                barView.setRightVisibility(View.INVISIBLE);
                barView.setTitle(title);
                webView.loadUrl(url, headers);
                break;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Both bridges use the same name, so page scripts call javatojs either way; only the code
        // type's bridge gets the code.
        if (type == TYPE_CODE_URL) {
            webView.addJavascriptInterface(new JsToWriteSelfInfo(this, code), "javatojs");
        } else {
            webView.addJavascriptInterface(new JsToAndroidUtils(this), "javatojs");
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links on the host of the page first loaded load here, with the headers; links to
                // other hosts open in the browser, out of reach of the headers and the JS bridge.
                String pageUrl = banner != null ? banner.getHref_url() : GameNoticeActivity.this.url;
                // The field url is read through GameNoticeActivity.this because the parameter
                // shadows it; with no base host, as for an unknown type, every link leaves the
                // app, and a link without a host never matches.
                String pageHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
                if (pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    view.loadUrl(url, headers);
                    //返回true说明当前App处理被override的请求，如果返回false说明当前App不处理该请求。
                    return true;
                }
                // Other hosts go to an external viewer, and if none can handle the link it is
                // dropped and the page stays.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true in both branches means the WebView never follows a link by
                // itself.
                return true;
            }
        });

        // The left bar button runs handleSecondClick through a listener created for this activity.
        barView.getLeftButton().setOnClickListener(GameNoticeSecondClickListener.create(this));

    }

    /**
     * Goes back in web history while there is any; otherwise pauses the WebView and closes the
     * screen.
     */
    static void handleSecondClick(GameNoticeActivity activity, View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            if (activity.webView != null) {
                activity.webView.onPause();
            }
            activity.dismissOrFinish();
        }
    }

    /**
     * Forwards image taps to onClick, which acts only on the image id.
     */
    static void handleClick(GameNoticeActivity activity, View v) {
        activity.onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                // Uses bannerId from the notice response, which is 0 if the response has not
                // arrived.
                new ActivityInfoLauncher(activityContext, bannerId, true).sendRequest();
                break;
        }
    }



    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is turned off when the intent's isLiveActivity flag was true.
        return !fromLive;
    }

    /**
     * Requests the notice by related id and, on success, loads its image into the header image,
     * stores its id for taps and shows its name as the title.
     */
    public void loadNotice(long id) {
        GameNoticeRequest re = new GameNoticeRequest(id);
        ObjectRequest<GameNoticeResult> mResultObjectRequest = new ObjectRequest<GameNoticeResult>(
                re, GameNoticeResult.class, new OnRequestListener() {
            @Override
            public void onRequestSuccess(Object result) {
                handleResult((GameNoticeResult) result);
            }

            public void handleResult(GameNoticeResult result) {
                ImageLoader.loadImage(activityContext, result.getBody().getImage_url(), imageView);
                bannerId = result.getBody().getId();
                barView.setTitle(result.getBody().getName());

            }
        }, this);
        volleyClient.addRequest(mResultObjectRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so that share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases share-library resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the left bar button, web history first and then pause and close;
        // only the web-back case reports the key as handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (webView != null) {
                webView.onPause();
            }
            dismissOrFinish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
