/*
 * Edits the user's nickname. The name from the intent extra is pre-filled and cut to 12
 * characters. Save submits the trimmed text through a UserInfoUpdater only when it is non-empty
 * and differs from that pre-filled value.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.utils.ToastUtils;

/**
 * *修改昵称
 */
public class EditNameActivity  extends BaseActivity {

    private MyspaceBarView barView;
    private Button rightButton;
    private EditText nameEdit;
    /**
     * Created once in initData and cancelled in onDestroy; every save reuses this same instance.
     */
    private UserInfoUpdater infoUpdater;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_edit_name);
        initView();
        initData();
    }

    private void initView() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        rightButton = barView.getRightBtn();
        barView.setTitle("修改昵称");
        rightButton.setText("保存");
        nameEdit = (EditText) findViewById(R.id.editName);
    }

    private void initData() {
        infoUpdater = new UserInfoUpdater(context, true);
        name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            // A 15-character name keeps only its first 12 characters, and that cut value is what
            // save compares against. A missing or empty extra leaves the field blank.
            if (name.length()>12)
                name=name.substring(0,12);
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
        }
        initListener();
    }

    private void initListener() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the checks, so input of only spaces counts as empty: the field is
                // cleared and a toast asks for a name.
                final String name = nameEdit.getText().toString().trim();
                if (!name.isEmpty()) {
                    // An unchanged name shows a toast and submits nothing. The screen stays open
                    // after either branch.
                    if (!name.equals(EditNameActivity.this.name)) {
                        infoUpdater.setNickName(name);
                        infoUpdater.submit();
                    }else ToastUtils.show("请修改昵称！");
                } else {
                    nameEdit.setText(null);
                    ToastUtils.show("昵称不能为空！");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (infoUpdater != null) infoUpdater.cancel();
    }
}
