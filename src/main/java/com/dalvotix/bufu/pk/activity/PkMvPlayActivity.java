/*
 * A relay screen: it reads a PK group passed as JSON in the intent, opens PkDetailActivity with
 * that group's id and finishes at once. A missing extra, JSON that parses to null, or an id of 0
 * or less opens nothing, but the screen still closes.
 */
package com.dalvotix.bufu.pk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.PkMsgBean;

/**
 * 已结束的PK组：按列表传来的PK组（"detailJson"）打开PK组详情播放，自身随即关闭
 */
public class PkMvPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("detailJson");
        PkMsgBean pkMsg = json == null ? null : JSON.parseObject(json, PkMsgBean.class);
        if (pkMsg != null && pkMsg.getId() > 0) {
            Intent intent = new Intent(this, PkDetailActivity.class);
            intent.putExtra("pkId", pkMsg.getId());
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
