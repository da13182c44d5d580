/*
 * Shows the withdrawal-success page and, when an h5 extra is given, loads that page in a
 * transparent WebView and offers a share button. The share URL, title, image URL and content
 * arrive as extras and sit in package-private fields, where the share click listener and the
 * WebView client, which both receive this activity, can read them. The page load carries sign and
 * noncestr headers made by RequestSigner. Activity results are passed on to UMShareAPI so the
 * share SDK can complete its flows.
 */
package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.component.ShareDialog;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.RequestSigner;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 申请提现成功反馈页面
 */
public class ApplySucceedActivity extends BaseActivity {
    ShareDialog.ShareDialogBuilder shareDialog;
    private MyspaceBarView titleBar;
    private Button       shareButton; //分享按钮
    private TextView     applyMsgView; //提现成功后的信息
    private WebView      shareWebView;
    Map<String, String>  requestHeaders;
    private String       h5Url; //要加载的页面
    String       shareUrl;
    String       shareTitle;
    String       imgUrl;
    String       shareContent;
    private String       shareMsg;
    private RequestSigner signHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_succeed);

        Intent i = getIntent();
        h5Url = i.getStringExtra("h5");
        shareUrl = i.getStringExtra("shareUrl");
        shareTitle = i.getStringExtra("title");
        imgUrl = i.getStringExtra("imgUrl");
        shareContent = i.getStringExtra("content");
        shareMsg = i.getStringExtra("msg");

        signHelper = new RequestSigner();
        requestHeaders = new HashMap<>();
        // The signature and nonce are made once per screen and sent as request headers with the h5
        // page load.
        requestHeaders.put("sign", signHelper.sign());
        requestHeaders.put("noncestr", signHelper.getNonce());


        titleBar = (MyspaceBarView) findViewById(R.id.barView);
        shareButton = titleBar.getRightBtn();
        titleBar.setTitle("申请提现");
        shareButton.setText("分享");
        // The share button starts hidden and is shown only in the h5 branch below, so without an
        // h5 extra there is nothing to share.
        titleBar.hideRightButton();

        applyMsgView = (TextView) findViewById(R.id.applyMsg);
        if (shareMsg != null && !shareMsg.isEmpty()) {
            applyMsgView.setText(shareMsg);
        }

        shareWebView = (WebView) findViewById(R.id.applyShare);
        shareWebView.setBackgroundColor(Color.TRANSPARENT);

        // A null or empty h5 skips this whole block, so the share button stays hidden and no page
        // is loaded.
        if (h5Url != null && !TextUtils.isEmpty(h5Url)) {
            titleBar.showRightButton();
            applyMsgView.setVisibility(View.VISIBLE);

            shareWebView.setVisibility(View.VISIBLE);
            shareWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            shareWebView.setWebViewClient(new ShareWebViewClient(this));
            shareWebView.loadUrl(h5Url, requestHeaders);
            shareButton.setOnClickListener(new ShareClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Umeng share SDK receives the results of activities it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
