/*
 * Edits the user's sex with two toggle buttons and a save button taken from the title bar. The
 * "sex" extra picks the starting choice: 0 or a missing extra selects man, any other value selects
 * woman. selectSex keeps the buttons' selected state and isMale in step. Saving sends 0 for man or
 * 1 for woman through UserInfoUpdater, which is cancelled when the activity is destroyed.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.header.MyspaceBarView;

public class EditSexActivity extends BaseActivity implements View.OnClickListener{

    private MyspaceBarView barView;
    private Button saveButton;
    private Button manButton;
    private Button womanButton;
    private UserInfoUpdater profileUpdater;
    private boolean isMale;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_edit_sex);

        initViews();
        initData();
    }

    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        // The save button is the bar's own right button, so onClick matches it by R.id.rightBtn.
        saveButton = barView.getRightBtn();
        barView.setTitle("修改性别");
        saveButton.setText("保存");
        manButton = (Button) findViewById(R.id.man);
        womanButton = (Button) findViewById(R.id.woman);
    }

    private void initData() {
        profileUpdater = new UserInfoUpdater(activityContext, true);

        // The default of 0 means an activity started without the extra shows man selected.
        if (getIntent().getIntExtra("sex",0)==0){
            selectSex(true);
        }else {
            selectSex(false);
        }
        bindListeners();
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this);
        manButton.setOnClickListener(this);
        womanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rightBtn:
                // Same encoding as the incoming extra: 0 for man, 1 for woman.
                if (isMale){
                    profileUpdater.setSex(0);
                }else {
                    profileUpdater.setSex(1);
                }
                profileUpdater.submit();
                break;
            case R.id.man:
                selectSex(true);
                break;
            case R.id.woman:
                selectSex(false);
                break;

        }
    }

    private void selectSex(boolean isMen){
        if (isMen){
            manButton.setSelected(true);
            womanButton.setSelected(false);
            isMale = true;
        }else {
            manButton.setSelected(false);
            womanButton.setSelected(true);
            isMale = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the updater so no update is left pending after the screen closes.
        if (profileUpdater != null)
            profileUpdater.cancel();
    }
}
