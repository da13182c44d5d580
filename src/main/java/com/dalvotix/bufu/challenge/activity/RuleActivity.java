/*
 * Shows a rule screen: it reads an image URL and a text body from the launching intent's extras,
 * loads the image into an ImageView, and sets the text on a JustifyTextView in grey. The views are
 * bound through ButterKnife before anything touches them, so the onCreate sequence of layout, bind
 * and show must stay in that order.
 */
package com.dalvotix.bufu.challenge.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.tools.ImageLoader;
import com.dalvotix.bufu.widget.JustifyTextView;

public class RuleActivity extends BaseActivity {

    private String ruleUrl, ruleContent;

    @BindView(R.id.img)
    ImageView mImgView;

    @BindView(R.id.text)
    JustifyTextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init binds views, since ButterKnife looks the ids up in
        // the content view.
        setContentView(R.layout.activity_challenge_rule);
        // init binds the views and reads the extras. It must run before
        // showRule, which uses mImgView, mTextView, ruleUrl and ruleContent.
        init();
        showRule();
        initExtra();
    }

    private void init() {
        ButterKnife.bind(this);
        // getStringExtra gives null when the launcher did not put these keys, so callers must
        // supply both "url" and "content".
        ruleUrl = getIntent().getStringExtra("url");
        ruleContent = getIntent().getStringExtra("content");
    }

    private void showRule() {

        mTextView.setTextColor(0xFF6F6F70);
        ImageLoader.loadImage(activityContext, ruleUrl, mImgView);
        // The two leading full-width spaces indent the first line of the justified text.
        mTextView.setMText("　　" + ruleContent);
    }

    private void initExtra() {

    }


}
