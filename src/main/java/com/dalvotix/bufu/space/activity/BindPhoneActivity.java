/*
 * Lets the user enter a phone number and an SMS code, submit them through a UserInfoUpdater, or
 * open a rules page. onCreate inflates the layout, bindViews looks up the widgets, and then
 * setupViews builds the updater and countdown and attaches listeners. That order is needed because
 * the listeners use the looked-up views. The get-code button checks the number, queues an SMS-code
 * request on the inherited volleyClient and starts the countdown; a failed request cancels the
 * countdown and resets the button label. The done button checks the number and code and hands both
 * to the updater.
 */
package com.dalvotix.bufu.space.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.SmsCodeRequest;
import com.dalvotix.bufu.bean.http.results.SmsCodeResult;
import com.dalvotix.bufu.find.activity.GameNoticeActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ResendCountDownTimer;

/**
 * 我的空间 一一 绑定手机
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {


    private MyspaceBarView barView;
    private TextView promptText;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button getCodeButton, doneButton;
    private TextView ruleText;
    /**
     * Created in setupViews with the inherited context and true; it receives the phone and code
     * only after the done button's checks pass.
     */
    private UserInfoUpdater bindPresenter;
    private ResendCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_bind_phone);

        bindViews();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The timer is created in setupViews, so it can still be null if the activity is destroyed
        // before that runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void bindViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        promptText = (TextView) findViewById(R.id.promptText);
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.code);
        getCodeButton = (Button) findViewById(R.id.getCode);
        doneButton = (Button) findViewById(R.id.done);
        ruleText = (TextView) findViewById(R.id.tv_rule);
    }

    private void setupViews() {
        bindPresenter = new UserInfoUpdater(context, true);
        barView.setTitle("用户实名认证");
        barView.hideRightButton();
        phoneEdit.setEnabled(true);


        countDownTimer = new ResendCountDownTimer(60 * 1000, 800, getCodeButton);
        setListeners();
    }

    private void setListeners() {
        getCodeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. When the text length becomes exactly 11, for example on
                // typing the eleventh digit or pasting an 11-character number, focus moves to the
                // code field. Only the length is checked, not the content.
                if (s.length() == 11) {
                    codeEdit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including the rules link, which does not use it.
        String phone = phoneEdit.getText().toString();
        switch (v.getId()) {
            case R.id.getCode:
                String getCodeText = getCodeButton.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空！");
                    break;
                }
                if (!Validator.isValidPhone(phone)) {
                    ToastUtils.show("手机号格式不正确！");
                    break;
                }
                // Only these two labels allow a send. With any other text on the button, the click
                // neither requests a code nor restarts the countdown. The request is queued before
                // the countdown starts.
                if (getCodeText.equals("重新发送") || getCodeText.equals("发验证码")) {
                    requestSmsCode(phone);
                    countDownTimer.start();
                }
                break;

            case R.id.done:
                String code = codeEdit.getText().toString();
                // The checks run in the order empty, format, code present, so one click shows at
                // most one message. submit is called only after setMobileAndCode has stored both
                // values.
                if (phone == null || phone.isEmpty()) {
                    ToastUtils.show("手机号不能为空");
                } else if (!Validator.isValidPhone(phone)) {
                    ToastUtils.show("手机号格式不正确！");
                } else if (!TextUtils.isEmpty(code)) {
                    bindPresenter.setMobileAndCode(phone, code);
                    bindPresenter.submit();
                } else {
                    ToastUtils.show("验证码不能为空");
                }
                break;
            case R.id.tv_rule:
                Intent intent = new Intent(context, GameNoticeActivity.class);
                intent.putExtra("title", "不服服务和隐私条约");
                // The page address comes from the ConfigManager value under key k2, and
                // isOverLiveMain is passed on as isLiveActivity.
                intent.putExtra("url", ConfigManager.getInstance().getValue("k2"));
                intent.putExtra("type", 2);
                intent.putExtra("isLiveActivity", isOverLiveMain);
                context.startActivity(intent);
                break;

        }

    }

    private void requestSmsCode(String phone) {

        SmsCodeRequest request = new SmsCodeRequest(phone);
        // A successful reply is only logged. onRequestFail and onRequestError both show the
        // message they receive and stop the countdown, so a code can be asked for again.
        ObjectRequest<SmsCodeResult> codeobjectRequest = new ObjectRequest<SmsCodeResult>(request, SmsCodeResult.class, new RequestListener<SmsCodeResult>() {
            @Override
            public void onRequestSuccess(SmsCodeResult response) {
                handleResult(response);
            }

            @Override
            public void onRequestPrepare() {
                Logger.log(logTag, "onRequestPreparejudgeMobile+" + "     prepear     ");
            }

            // Not an override; only onRequestSuccess calls it.
            public void handleResult(SmsCodeResult response) {
                Logger.log(logTag, response.toString());
            }

            @Override
            public void onRequestError(int errorCode, String errorInfo) {
                Logger.log(logTag, "onRequestError " + "judgeMobile+" + "error" + errorCode);
                ToastUtils.show(errorInfo);
                countDownTimer.cancel();
                // Resetting the label to one of the two accepted values makes the get-code button
                // able to send again straight away.
                getCodeButton.setText("发验证码");
            }

            @Override
            public void onRequestFail(int errorFlag, String errorInfo) {
                Logger.log(logTag, "judgeMobile" + "+ onRequestFail fail code" + errorFlag);
                ToastUtils.show(errorInfo);
                countDownTimer.cancel();
                getCodeButton.setText("发验证码");
            }
        }, BindPhoneActivity.this);
        // Volley policy of a 5000 ms timeout, zero retries and a backoff multiplier of 1.0, so a
        // slow reply fails after a single attempt instead of being resent.
        codeobjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        volleyClient.addRequest(codeobjectRequest);
    }


}
