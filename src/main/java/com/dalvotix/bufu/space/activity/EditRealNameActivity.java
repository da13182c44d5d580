/*
 * Edits the user's real name. The current name comes from the realName extra and fills the input
 * with the cursor at its end. A title-bar save button and a text watcher are bound, each with this
 * activity. filterName is public and the UserInfoUpdater field is package-private, so other
 * classes holding this activity can use them.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.header.MyspaceBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * @desc 编辑真实姓名
 */
public class EditRealNameActivity extends BaseActivity {
    UserInfoUpdater realNameManager;
    private MyspaceBarView titleBar; //标题栏
    private Button         saveButton; //保存按钮
    EditText               nameInput; //姓名文本框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_edit_realname);

        initViews();
        initData();
    }

    private void initViews() {
        titleBar = (MyspaceBarView) findViewById(R.id.barView);
        saveButton = titleBar.getRightBtn();
        titleBar.setTitle("修改姓名");
        saveButton.setText("保存");
        nameInput = (EditText) findViewById(R.id.editName);
    }

    private void initData() {
        realNameManager = new UserInfoUpdater(context, true);

        String realName = getIntent().getStringExtra("realName");

        nameInput.setText(realName);
        // Puts the cursor after the last character; the realName extra must be non-null here
        // because its length is read.
        nameInput.setSelection(realName.length());

        bindListeners();
    }

    private void bindListeners() {
        saveButton.setOnClickListener(new SaveNameClickListener(this)); //保存按钮点击事件
        nameInput.addTextChangedListener(new NameTextWatcher(this)); //名字文本框的监听器
    }

    /**
     * 过滤字符串,只保留汉字和字母
     */
    public String filterName(String string)
            throws PatternSyntaxException {
        // Removes every character outside A–Z, a–z and U+4E00–U+9FA5; for example "Li 明1!" becomes
        // "Li明".
        String regEx = "[^a-zA-Z\u4E00-\u9FA5]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(string);
        return matcher.replaceAll("").trim();
    }
}
