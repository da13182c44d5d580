/*
 * Lets the user set a phone number or replace an existing one. With no "phone" extra it starts in
 * new-number mode: the user types a number, requests an SMS code, and saving passes both to
 * UserInfoUpdater. With an existing number, a code sent to that number is first checked with
 * CheckCodeRequest. On success onVerified clears the form and switches to new-number mode.
 * isNewPhoneMode decides which number onClick uses and what the done button does. countDownTimer
 * starts when a code is requested and is cancelled on send failure, after verification and in
 * onDestroy.
 */
package com.dalvotix.bufu.space.activity;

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
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SmsCodeResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.space.UserInfoUpdater;
import com.dalvotix.bufu.space.bean.params.CheckCodeRequest;
import com.dalvotix.bufu.space.header.MyspaceBarView;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.ResendCountDownTimer;

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {

    private MyspaceBarView barView;
    private Button getCodeButton, doneButton;
    private EditText phoneEdit, codeEdit;
    private TextView promptText;
    private ResendCountDownTimer countDownTimer;
    /**
     * True while the screen is setting a number, false while it is checking the old one;
     * onVerified switches it from false to true.
     */
    private boolean isNewPhoneMode;
    /**
     * Current number passed in by the caller; in verify mode it is used instead of the field text.
     */
    private String oldPhone;
    private UserInfoUpdater profileUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myspace_edit_phone);

        initViews();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it does not keep running, and updating getCodeButton, once the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        barView = (MyspaceBarView) findViewById(R.id.barView);
        promptText = (TextView) findViewById(R.id.promptText);
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.code);
        getCodeButton = (Button) findViewById(R.id.getCode);
        doneButton = (Button) findViewById(R.id.done);
    }

    private void initData() {
        profileUpdater = new UserInfoUpdater(activityContext, true);

        barView.setTitle("手机号码");
        barView.hideRightButton();

        oldPhone = getIntent().getStringExtra("phone");


        // A missing or empty extra both mean there is no current number, so the first step is
        // skipped.
        if (oldPhone == null || oldPhone.isEmpty()) {
            promptText.setText("设置新的手机号");
            doneButton.setText("保存");
            phoneEdit.setEnabled(true);

            isNewPhoneMode = true;
        } else {
            ConditionalLogger.debug("TestPhone", "旧手机号：" + oldPhone);
            phoneEdit.setText(oldPhone);
            promptText.setText("验证已有手机号");
            doneButton.setText("下一步");
            // The old number is shown but locked; onClick reads oldPhone, not this field, in this
            // mode.
            phoneEdit.setEnabled(false);

            isNewPhoneMode = false;
        }

        // Counts down 60 seconds with an 800 ms interval and is given getCodeButton.
        countDownTimer = new ResendCountDownTimer(60 * 1000L, 800L, getCodeButton);
        bindListeners();
    }

    private void bindListeners() {
        getCodeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires each time the text reaches exactly 11 characters, such as when the 11th
                // digit is typed, and moves focus to the code field.
                if (charSequence.length() == 11) {
                    codeEdit.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The number is read from the field only in new-number mode, so a locked old number cannot
        // be changed by editing.
        String phone = "";
        if (isNewPhoneMode) {
            phone = phoneEdit.getText().toString();
        } else {
            phone = oldPhone;
        }

        switch (v.getId()) {
            case R.id.getCode:
                String getText = getCodeButton.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showShort("手机号不能为空！");
                } else if (!Validator.isValidPhone(phone)) {
                    ToastHelper.showShort("手机号格式不正确！");
                } else if (getText.equals("重新发送") || getText.equals("获取验证码")) {
                    requestSmsCode(phone);
                    // The timer starts as soon as the request is queued, before any reply; the
                    // error and fail callbacks cancel it and restore the label.
                    countDownTimer.start();


                }
                break;
            case R.id.done:
                if (isNewPhoneMode) {
                    String code = codeEdit.getText().toString();
                    if (phone == null || phone.isEmpty()) {
                        ToastHelper.showShort("手机号不能为空");
                    } else if (!Validator.isValidPhone(phone)) {
                        ToastHelper.showShort("手机号格式不正确！");
                    } else if (!TextUtils.isEmpty(code)) {
                        // In new-number mode the number and code are submitted together in one
                        // update, with no separate check step.
                        profileUpdater.setMobileAndCode(phone, code);
                        profileUpdater.submit();
                    } else {
                        ToastHelper.showShort("验证码不能为空");
                    }
                } else {
                    String code = codeEdit.getText().toString();
                    // Verify mode checks only that a code was entered, because the number came
                    // from the caller.
                    if (!TextUtils.isEmpty(code)) {
                        verifyCode(phone, code);
                    } else {
                        ToastHelper.showShort("验证码不能为空");
                    }
                }
                break;
        }
    }

    // 请求发送短信
    private void requestSmsCode(String mobile) {
        SmsCodeRequest smsCodeRequest = new SmsCodeRequest(mobile);
        ObjectRequest objectRequest = new ObjectRequest<SmsCodeResult>(smsCodeRequest, SmsCodeResult.class, new RequestListener<SmsCodeResult>() {
            @Override
            public void onRequestSuccess(SmsCodeResult smsCodeResultRequest) {
                onSmsSent(smsCodeResultRequest);
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                ConditionalLogger.debug(activityName, "onRequestError judgeMobile+error" + errorCode);
                ToastHelper.showShort(errorMsg);
                // Cancelling the timer and resetting the label lets the user request a code again
                // at once instead of waiting out the 60 seconds.
                countDownTimer.cancel();
                getCodeButton.setText("获取验证码");
            }

            @Override
            public void onRequestPrepare() {
                ConditionalLogger.debug(activityName, "onRequestPreparejudgeMobile+     prepear     ");
            }

            @Override
            public void onRequestFail(int retCode, String retMsg) {
                ConditionalLogger.debug(activityName, "judgeMobile+ onRequestFail fail code" + retCode);
                ToastHelper.showShort(retMsg);
                countDownTimer.cancel();
                getCodeButton.setText("获取验证码");
            }
        }, this);
        // Volley policy with a 5-second timeout and zero retries, so a timed-out send is not
        // resent on its own.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        volleyClient.addRequest(objectRequest);
    }

    /**
     * A successful send changes nothing on screen; the running countdown is the only feedback.
     */
    private void onSmsSent(SmsCodeResult smsCodeResultRequest) {
        // 验证码发送成功
        ConditionalLogger.debug(activityName, smsCodeResultRequest.toString());
    }

    // 请求验证验证码是否正确
    private void verifyCode(String mobile, String code) {
        CheckCodeRequest checkCodeRequest = new CheckCodeRequest();
        checkCodeRequest.setMobile(mobile);
        checkCodeRequest.setCode(code);
        // The reply has no payload; reaching onRequestSuccess alone means the code was accepted.
        ObjectRequest objectRequest = new ObjectRequest<NullResult>(checkCodeRequest, NullResult.class, new RequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult nullResultRequest) {
                onVerified(nullResultRequest);
            }

            @Override
            public void onRequestError(int errorCode, String errorMsg) {
                // A rejected code only shows a toast; the screen stays in verify mode, so the user
                // can try again.
                ToastHelper.showShort(errorMsg);
            }

            @Override
            public void onRequestPrepare() {

            }

            @Override
            public void onRequestFail(int retCode, String retMsg) {
                ToastHelper.showShort(retMsg);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    /**
     * Switches to the new-number step: both fields are cleared and the number field unlocked. The
     * timer is cancelled and the label reset so a code can be requested for the new number right
     * away.
     */
    private void onVerified(NullResult checkCodeResultRequest) {
        promptText.setText("设置新的手机号");
        phoneEdit.setText("");
        phoneEdit.setEnabled(true);
        codeEdit.setText("");
        countDownTimer.cancel();
        getCodeButton.setText("获取验证码");
        doneButton.setText("保存");
        isNewPhoneMode = true;
    }
}
