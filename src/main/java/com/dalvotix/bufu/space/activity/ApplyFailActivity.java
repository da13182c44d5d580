/*
 * Shows a failed-withdrawal page: the msg extra replaces the layout's message text, and the
 * service phone view shows config value k17.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ConfigManager;

/**
 * @desc 提现失败时的反馈页面
 * 提现失败
 */
public class ApplyFailActivity extends BaseActivity {
    private MyspaceBarView barView;
    private TextView servicePhoneView;
    private TextView applyMsgView;
    private String failMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_fail);
        failMsg = getIntent().getStringExtra("msg");
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.hideRightButton();
        barView.setTitle("申请提现");

        applyMsgView = (TextView) findViewById(R.id.applyMsg);
        // With no msg extra, or an empty one, the text set in the layout stays.
        if (failMsg != null && !failMsg.isEmpty()) {
            applyMsgView.setText(failMsg);
        }

        servicePhoneView = (TextView) findViewById(R.id.service_phone);
        servicePhoneView.setText(ConfigManager.getInstance().getValue("k17"));
    }
}
