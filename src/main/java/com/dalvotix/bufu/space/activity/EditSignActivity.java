/*
 * Lets the user edit a signature text and submit it through UserInfoUpdater. initData fills the
 * editor from the "sign" intent extra, cut to 60 characters, and only then installs the listeners,
 * so the counter has to be set by hand for the preloaded text. After that, a TextWatcher keeps the
 * "n/60" counter in step with each edit, and the bar's right button sends whatever text is
 * present.
 */
package com.dalvotix.bufu.space.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.header.MyspaceBarView;

import java.util.Locale;

/**
 * 编辑个性签名
 */
public class EditSignActivity extends BaseActivity {

    private MyspaceBarView barView;
    private Button saveBtn;
    private EditText signEdit;
    private TextView numText;
    private UserInfoUpdater signSubmitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_edit_sign);

        initViews();
        initData();
    }

    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        barView.setTitle("个性签名");
        saveBtn = barView.getRightBtn();
        saveBtn.setText("保存");
        signEdit = (EditText) findViewById(R.id.editSign);
        // Multi-line input with top gravity and horizontal scrolling turned off makes long
        // signatures wrap inside the box instead of scrolling sideways.
        signEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        signEdit.setGravity(Gravity.TOP);
        signEdit.setSingleLine(false);
        signEdit.setHorizontallyScrolling(false);
        numText = (TextView) findViewById(R.id.textNum);
    }

    private void initData() {
        signSubmitter = new UserInfoUpdater(activityContext, true);
        String sign = getIntent().getStringExtra("sign");
        if (!TextUtils.isEmpty(sign)) {
            // A longer preset keeps only its first 60 UTF-16 chars: 75 chars become 60, and the
            // counter then reads 60/60.
            if (sign.length() > 60) {
                sign = sign.substring(0, 60);
            }
            signEdit.setText(sign);
            signEdit.setSelection(sign.length());
            // Needed because the watcher is not attached yet. With an empty or missing extra, the
            // counter keeps whatever text the layout gives it.
            numText.setText(String.format(Locale.getDefault(), "%d/60", sign.length()));
        }
        initListener();
    }

    private void initListener() {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputSign = signEdit.getText().toString();
                // The text is sent as typed, and setSignature must come before submit so the
                // request carries the new value.
                signSubmitter.setSignature(inputSign);
                signSubmitter.submit();
            }
        });

        signEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the UTF-16 chars of the whole text, so an emoji stored as a surrogate
                // pair adds 2.
                numText.setText(s.length() + "/60");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
