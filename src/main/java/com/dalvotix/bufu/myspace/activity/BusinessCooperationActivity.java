/*
 * Fills three text views from the application's basic-info config list: the value under key "k4"
 * goes to qqText, "k5" to emailText and "k6" to mobileText.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.bean.BasicInfoBean;
import com.dalvotix.bufu.component.BarView;

import java.util.List;

/**
 * 商务合作
 */

public class BusinessCooperationActivity extends BaseActivity {

    private BarView titleBar;
    private TextView qqText, mobileText, emailText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businesscooperation_view);
        titleBar = (BarView) findViewById(R.id.barView);

        qqText = (TextView) findViewById(R.id.edt_qq);
        mobileText = (TextView) findViewById(R.id.edt_mobile);
        emailText = (TextView) findViewById(R.id.edt_email);

        List<BasicInfoBean> list = CustomApplication.getInstance().getBasicInfoList();
        if (list != null) {
            // Each entry is checked against the three keys in turn and any other key is ignored.
            // With a null list or a missing key the view keeps its layout text, and if a key
            // repeats, the later entry's value wins.
            for (BasicInfoBean bean : list) {
                if (bean.getCfg_key().equals("k4")) {
                    qqText.setText(bean.getCfg_value());
                } else if (bean.getCfg_key().equals("k5")) {
                    emailText.setText(bean.getCfg_value());
                } else if (bean.getCfg_key().equals("k6")) {
                    mobileText.setText(bean.getCfg_value());
                }
            }
        }
    }

    public void setupViews() {
    }

}
