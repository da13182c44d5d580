/*
 * Both buttons feed one onClick, which checks the phone first. The verify button then asks the
 * server to send an SMS code and starts a resend countdown. Submit instead queues the info request
 * and shows a loading dialog whose dismiss listener calls cancelRequestsOnDismiss. On success, the
 * cached user's contact mobile is updated, an event carrying the intent's code is posted, and
 * dismissOrFinish is called.
 */
package com.dalvotix.bufu.find.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.SmsCodeRequest;
import com.dalvotix.bufu.bean.http.params.WriteSelfInfoRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.SmsCodeResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.RequestListener;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.ResendCountDownTimer;

/**
 * Collects a contact phone number and SMS code and submits them with UserUtils.getUserId; the
 * intent supplies the "title" and "code" extras.
 */
public class WriteSelfInfoActivity extends BaseActivity {
    /**
     * Created in initViews after binding, because it needs mVerifyBtn, and cancelled in onDestroy.
     */
    private ResendCountDownTimer verifyTimer;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.phone)
    EditText mPhoneView;
    @BindView(R.id.verify)
    EditText mVerifyView;
    @BindView(R.id.verifyBtn)
    Button mVerifyBtn;
    @BindView(R.id.submit)
    View mSubmitView;
    /**
     * Null until the first submit; each submit replaces it with a new builder, so the response
     * handlers dismiss only the latest dialog.
     */
    private LoadingDialog.Builder uploadDialog;

    /**
     * Read from the "code" intent extra, so it is null when that extra is absent; it is posted
     * unchanged after a successful submit.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_self_info);
        // initViews has to run first, because it binds the views that initData writes the title
        // into.
        initViews();
        initData();
        initListeners();

    }


    private void initViews() {
        ButterKnife.bind(this);
        // The arguments are 60 * 1000 = 60000 and 800, and the timer is given mVerifyBtn, the same
        // button whose label onClick compares.
        verifyTimer = new ResendCountDownTimer(60 * 1000, 800, mVerifyBtn);
    }

    private void initData() {
        mTitleView.setText(getIntent().getStringExtra("title"));
        code = getIntent().getStringExtra("code");
    }


    private void initListeners() {

    }

    /**
     * Both buttons reach this method through the debounced listeners in
     * WriteSelfInfoActivity_ViewBinding. Each branch checks for an empty phone before the format,
     * so an empty field shows the empty-field toast and not the format toast.
     */
    @OnClick({R.id.submit, R.id.verifyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                String phone = mPhoneView.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showShort("手机号不能为空！");
                } else if (!Validator.isValidPhone(phone)) {
                    ToastHelper.showShort("手机号格式不正确！");
                } else {
                    submitSelfInfo();
                }
                break;

            case R.id.verifyBtn:
                phone = mPhoneView.getText().toString();
                String buttonTitle = mVerifyBtn.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showShort("手机号不能为空！");
                } else if (!Validator.isValidPhone(phone)) {
                    ToastHelper.showShort("手机号格式不正确！");
                } else {
                    // A code is requested only when the button label is exactly one of these two
                    // strings; any other label leaves both the request and the timer untouched.
                    if (buttonTitle.equals("重新发送") || buttonTitle.equals("获取验证码")) {
                        requestSmsCode(phone);
                        // The countdown starts as soon as the request is queued, not when the
                        // server answers, so it runs even when the request later fails.
                        verifyTimer.start();
                    }
                }
                break;
        }
    }

    private void requestSmsCode(String phone) {
        SmsCodeRequest smsCodeRequest = new SmsCodeRequest(phone);
        // The success path only logs the result, while error and fail both show the server message
        // in a toast.
        ObjectRequest<SmsCodeResult> objectRequest = new ObjectRequest<>(
                smsCodeRequest, SmsCodeResult.class, new RequestListener<SmsCodeResult>() {
            @Override
            public void onRequestSuccess(SmsCodeResult smsCodeResult) {
                handleSmsResult(smsCodeResult);
            }

            @Override
            public void onRequestPrepare() {

                Logger.log(activityName, "onRequestPreparejudgeMobile+     prepear     ");
            }

            public void handleSmsResult(SmsCodeResult smsCodeResult) {
                Logger.log(activityName, smsCodeResult.toString());

            }

            @Override
            public void onRequestError(int error, String msg) {
                Logger.log(activityName, "onRequestError judgeMobile+error" + error);
                ToastHelper.showShort(msg);
            }

            @Override
            public void onRequestFail(int code, String msg) {
                Logger.log(activityName, "judgeMobile+ onRequestFail fail code" + code);
                ToastHelper.showShort(msg);

            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }


    private void submitSelfInfo() {
        WriteSelfInfoRequest request = new WriteSelfInfoRequest(UserUtils.getUserId(), mPhoneView.getText().toString(), mVerifyView.getText().toString());
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestSimpleListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult nullResult) {
                handleSubmitResult(nullResult);
            }

            public void handleSubmitResult(NullResult result) {
                UserUtils.getUserInfo().setContact_mobile(mPhoneView.getText().toString());
                // uploadDialog is assigned only in showUploadDialog; dismissing it here runs
                // cancelRequestsOnDismiss on success as it does on error.
                if (uploadDialog != null) uploadDialog.getDialog().dismiss();
                // Qualified with WriteSelfInfoActivity.this so the anonymous listener reads the
                // activity's code field, the intent extra stored in initData.
                EventBusPoster.postWhiteInfo(WriteSelfInfoActivity.this.code);
                dismissOrFinish();

            }

            @Override
            public void onError(int code, String msg) {
                ToastHelper.showShort(msg);
                if (uploadDialog != null) uploadDialog.getDialog().dismiss();
            }
        }, this);

        volleyClient.addRequest(objectRequest);
        // The request is queued first and the dialog is shown afterwards; the dismiss listener is
        // attached only after the dialog is shown.
        showUploadDialog();
    }

    private void showUploadDialog() {
        uploadDialog = new LoadingDialog.Builder(activityContext);
        uploadDialog.setMessage("上传信息中...").build().show();
        // Every dismissal of this dialog, whether from a response handler or otherwise, now
        // reaches cancelRequestsOnDismiss.
        uploadDialog.getDialog().setOnDismissListener(WriteSelfInfoDismissListener.create(this));
    }

    // Closing the upload dialog cancels the requests still pending for this activity.
    static void cancelRequestsOnDismiss(WriteSelfInfoActivity activity, DialogInterface dialog) {
        // The activity is passed to cancelAll, the same object given as the last argument to each
        // ObjectRequest built here.
        activity.volleyClient.cancelAll(activity);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that was given mVerifyBtn, so it stops running once the activity is
        // destroyed.
        verifyTimer.cancel();
    }
}
