/*
 * Screen for editing a disagree mark. The header's right text triggers a done listener, while back
 * and touches on the root layout have their own listeners. submitDisagree sends the entered number
 * to the server with a response listener, and isValidMark provides the format check for the
 * entered text.
 */
package com.dalvotix.bufu.myspace.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.DisagreeResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.myspace.bean.DisagreeParamBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 不服标记编辑页面
 */
public class BuFuMarkEditActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private BarView titleBar;
    EditText markEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bufu_mark_edit);
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.linLay);
        rootLayout.setOnTouchListener(new MarkEditTouchListener(this));
        titleBar = (BarView) findViewById(R.id.header);

        titleBar.getLeftButton().setOnClickListener(new MarkEditBackListener(this));
        titleBar.getRightText().setOnClickListener(new MarkEditDoneListener(this));

        markEdit = (EditText) findViewById(R.id.edit);
    }

    /**
     * 验证标记数
     */
    public static boolean isValidMark(String mark) {
        // Accepts only 6 to 10 ASCII letters or digits as the whole string: "ab12cd" passes, while
        // "ab12c" (5 chars) and "ab-12cd" fail. The pattern is compiled on every call, and a null
        // mark throws NullPointerException.
        Pattern p = Pattern.compile("^([0-9a-zA-Z]){6,10}$");
        Matcher m = p.matcher(mark);
        return m.matches();
    }

    /**
     * 发送请求
     */
    protected void submitDisagree(String disagreeNo) {
        DisagreeParamBean params = new DisagreeParamBean();
        params.disagreeNo = disagreeNo;

        ObjectRequest<DisagreeResult> request = new ObjectRequest<DisagreeResult>(params, DisagreeResult.class, new DisagreeResponseListener(this));
        VolleyClient volleyClient = VolleyClient.getInstance();
        volleyClient.addRequest(request);
    }
}
