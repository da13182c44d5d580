/*
 * Shows one static image, chosen by the title passed as an intent extra, which also becomes the
 * bar title.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.widget.ScaleImageView;

public class LevelInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_info_activity);
        initViews();
    }

    private void initViews() {
        MyspaceBarView barView = (MyspaceBarView) findViewById(R.id.barView);
        // The title extra is read once and drives both the bar text and the image chosen below.
        String title = getIntent().getStringExtra("title");
        barView.setTitle(title);
        barView.hideRightButton();

        ScaleImageView imageView = (ScaleImageView) findViewById(R.id.iv_pic);

        // Each known title sets a width and height ratio together with its drawable. A title
        // matching none of the three leaves the ImageView with neither.
        if (title.equals("等级说明")) {
            imageView.setRatio(720, 1387);
            imageView.setImageResource(R.drawable.level_introduce);
        } else if (title.equals("成长规则")) {
            imageView.setRatio(720, 1157);
            imageView.setImageResource(R.drawable.level_rule);
        } else if (title.equals("等级与特权")) {
            imageView.setRatio(720, 1157);
            imageView.setImageResource(R.drawable.level_privilege);
        }
    }
}
