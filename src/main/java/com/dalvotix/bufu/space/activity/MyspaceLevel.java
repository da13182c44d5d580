/*
 * Shows the signed-in user's level progress. Creation inflates the layout, binds the views and
 * disables the seek bar, then sends one level request keyed by the user id. On success the
 * callback passes the body's user and next-level beans to updateLevelViews, which fills the two
 * level labels, the bar and the experience text. Errors and failures only show the returned
 * message as a toast. Three rows open LevelInfoActivity with their own title, and the back icon
 * closes the screen through dismissOrFinish.
 */
package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.space.bean.params.UserLevelRequest;
import com.dalvotix.bufu.space.bean.results.NextLevelBean;
import com.dalvotix.bufu.space.bean.results.UserLevelBean;
import com.dalvotix.bufu.space.bean.results.UserLevelResult;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastUtils;

public class MyspaceLevel extends BaseActivity implements View.OnClickListener {
    private TextView levelLeftText;
    private TextView levelRightText;

    //个人当前经验/升级最大经验
    private TextView expText;

    private ImageView backView;
    private SeekBar levelSeekBar;

    private RelativeLayout introduceLayout;
    private RelativeLayout growRuleLayout;
    private RelativeLayout privilegeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_level_activity);
        initViews();
    }

    private void initViews() {
        expText = (TextView) findViewById(R.id.exper);
        levelLeftText = (TextView) findViewById(R.id.levelLeft);
        levelRightText = (TextView) findViewById(R.id.levelRight);
        levelSeekBar = (SeekBar) findViewById(R.id.seekBar);
        introduceLayout = (RelativeLayout) findViewById(R.id.rl_level_introduce);
        growRuleLayout = (RelativeLayout) findViewById(R.id.rl_grow_rule);
        privilegeLayout = (RelativeLayout) findViewById(R.id.rl_level_privilege);
        backView = (ImageView) findViewById(R.id.iv_back);

        // Disabled so the bar cannot be dragged; it only reflects the experience values set in
        // updateLevelViews.
        levelSeekBar.setEnabled(false);

        loadUserLevel();

        introduceLayout.setOnClickListener(this);
        growRuleLayout.setOnClickListener(this);
        privilegeLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * 更新等级信息UI
     *
     * @param user       当前个人等级信息
     * @param next_level 下一等级信息
     */
    private void updateLevelViews(UserLevelBean user, NextLevelBean next_level) {
        levelLeftText.setText("LV" + user.getLevel());
        levelRightText.setText("LV" + next_level.getLevel());
        // The bar covers only the span between the current level's threshold and the next one. For
        // example, level_experience 100, experience 150 and next level_experience 300 give max 200
        // and progress 50. If experience is above the next threshold (350 against 300, difference
        // -50), the bar is simply filled to 100/100. An exact match (difference 0) takes the else
        // branch and still fills the bar.
        if (next_level.getLevel_experience() - user.getExperience() < 0) {
            levelSeekBar.setMax(100);
            levelSeekBar.setProgress(100);
        } else {
            levelSeekBar.setMax(next_level.getLevel_experience() - user.getLevel_experience());
            levelSeekBar.setProgress(user.getExperience() - user.getLevel_experience());
        }

        // Unlike the bar, the text shows raw totals, e.g. "150/300" for the example above.
        expText.setText(user.getExperience() + "/" + next_level.getLevel_experience());
    }


    private void loadUserLevel() {
        UserLevelRequest request = new UserLevelRequest();
        request.setId(UserUtils.getUserId());
        ObjectRequest<UserLevelResult> objectRequest = new ObjectRequest<UserLevelResult>(
                request, UserLevelResult.class, new OnRequestListener<UserLevelResult>() {
            @Override
            public void onRequestSuccess(UserLevelResult result) {
                handleResult(result);
            }

            @Override
            public void onRequestError(int errorCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onRequestFail(int failType, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            private void handleResult(UserLevelResult result) {
                // A null body leaves every view at its layout default and shows no message.
                if (result.getBody() != null) {
                    UserLevelBean user = result.getBody().getUser();
                    NextLevelBean next_level = result.getBody().getNext_level();
                    updateLevelViews(user, next_level);
                }
            }
        }, this);
        // volleyClient is inherited from the base activity; the listener runs once the response
        // arrives.
        volleyClient.addRequest(objectRequest);

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.rl_level_introduce:
                openLevelInfo("等级说明");
                break;
            case R.id.rl_grow_rule:
                openLevelInfo("成长规则");
                break;
            case R.id.rl_level_privilege:
                openLevelInfo("等级与特权");
                break;
            case R.id.iv_back:
                dismissOrFinish();
                break;
        }
    }

    /**
     * Each row passes its own display title under the "title" key; nothing else is sent.
     */
    private void openLevelInfo(String title) {
        Intent levelIntroduce = new Intent(this, LevelInfoActivity.class);
        levelIntroduce.putExtra("title", title);
        startActivity(levelIntroduce);
    }
}
