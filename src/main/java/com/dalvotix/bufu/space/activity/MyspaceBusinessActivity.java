/*
 * Shows four contact entries under the bar, each a TextView filled with the ConfigManager string
 * for a fixed key. Nothing is editable, no requests are sent, and the bar's right button is
 * hidden.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ConfigManager;

/**
 * @des 商务合作
 */
public class MyspaceBusinessActivity extends BaseActivity {

    private MyspaceBarView barView;
    private TextView anchorEmailText;
    private TextView matchEmailText;
    private TextView sinaText;
    private TextView weixinText;

    /**
     * The contact texts are read from ConfigManager by key, once, when the screen is created. A
     * later change shows only after reopening.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_business_activity);
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("商务合作");
        barView.hideRightButton();
        anchorEmailText = (TextView) findViewById(R.id.anchorEmail);
        matchEmailText = (TextView) findViewById(R.id.matchEmail);
        sinaText = (TextView) findViewById(R.id.sina);
        weixinText = (TextView) findViewById(R.id.weixin);

        // Each view is tied to one key in this order, so what each entry shows depends only on the
        // string ConfigManager returns for that key.
        anchorEmailText.setText(ConfigManager.getInstance().getString("k30"));
        matchEmailText.setText(ConfigManager.getInstance().getString("k5"));
        sinaText.setText(ConfigManager.getInstance().getString("k4"));
        weixinText.setText(ConfigManager.getInstance().getString("k6"));
    }
}
