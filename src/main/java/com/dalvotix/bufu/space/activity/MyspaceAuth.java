/*
 * Shows a static screen built from its layout, with a title in the bar and the bar's right button
 * hidden. It loads no data and has no listeners of its own.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.header.MyspaceBarView;

public class MyspaceAuth extends BaseActivity {

    private MyspaceBarView barView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_edit_auth);
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("不服认证");
        barView.hideRightButton();

    }
}
