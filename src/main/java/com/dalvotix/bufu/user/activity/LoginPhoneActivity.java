/*
 * Signs a user in with a phone number and SMS code. Typing an 11-char number enables submit;
 * getCode requests an SMS and starts a 60-second countdown. Submit sends a signed LoginRequest
 * with device details and the located city while a loading dialog shows. Dismissing that dialog
 * cancels the request, a successful response saves the user, and the screen finishes when the
 * sendLoginSuccess event arrives. onDestroy undoes the EventBus registration from onCreate and
 * also stops the location listener and the countdown.
 */
package com.dalvotix.bufu.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.bean.http.params.LoginRequest;
import com.dalvotix.bufu.bean.http.params.SmsCodeRequest;
import com.dalvotix.bufu.bean.http.results.LoginResult;
import com.dalvotix.bufu.bean.http.results.SmsCodeResult;
import com.dalvotix.bufu.component.BarView;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.EventBusPoster;
import com.dalvotix.bufu.tools.LocationHelper;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.StringHelper;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.tools.Validator;
import com.dalvotix.bufu.tools.ViewUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.dalvotix.bufu.widget.ResendCountDownTimer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 手机登录
 */
public class LoginPhoneActivity extends BaseActivity {
    /**
     * Set from the intent before super.onCreate so isSwipeBackEnabled returns the intent's value
     * from the start.
     */
    private boolean isLiveActivity; // 是直播页面跳转而来

    /**
     * Swipe-back is turned off when this screen was opened from a live screen.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return !isLiveActivity;
    }

    @BindView(R.id.code)
    EditText mCodeView;

    @BindView(R.id.phone)
    EditText mPhoneView;

    @BindView(R.id.submit)
    View mSubmitView;

    @BindView(R.id.getCode)
    TextView mGetCodeView;
    @BindView(R.id.barView)
    BarView mBarView;
    private ResendCountDownTimer codeTimer;

    private String ipAddress;

    private String deviceModel;

    private String osVersion;

    private String operatorName;

    /**
     * Read from the intent in init; when true, a successful login also posts the user's is_task
     * value through EventBusPoster.
     */
    private boolean intoReceiveCoin;
    /**
     * 登录等待框
     */
    private LoadingDialog.Builder loadingDialog;
    private LocationHelper locationHelper;
    /**
     * Located city, written by onLocationChanged and sent with each login; it stays null until a
     * fix with error code 0 arrives.
     */
    String city;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLiveActivity = getIntent().getBooleanExtra("isLiveActivity", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        init();
        registerEventBus();
        addTextWatchers();
    }

    private void init() {
        // 绑定view
        ButterKnife.bind(this);

        // The countdown runs 60,000 ms with 800 ms ticks on mGetCodeView; the getCode branch of
        // onClick uses the button's text to tell whether the countdown is still running.
        codeTimer = new ResendCountDownTimer(60 * 1000, 800, mGetCodeView);

        ipAddress = DeviceInfo.getIpAddress();
        deviceModel = DeviceInfo.getDeviceModel();
        osVersion = "ANDROID" + DeviceInfo.getOsVersion();
        operatorName = DeviceInfo.getOperatorName();

        intoReceiveCoin = getIntent().getBooleanExtra("intoReceiveCoin", false);

        //定位
        locationHelper = new LocationHelper();
        locationHelper.init(LoginPhoneLocationListener.create(this));
        locationHelper.start();
    }

    /**
     * Keeps the previous city when the location is null or has a non-zero error code.
     */
    static void onLocationChanged(LoginPhoneActivity activity, AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            activity.city = location.getCity();
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /***
     * 添加监听
     */
    private void addTextWatchers() {
        mPhoneView.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 chars selects submit and moves focus to the code box, and any other
                // length deselects it; onClick ignores submit while it isn't selected. The code's
                // length plays no part in this.
                if (s.length() == 11) {
                    mCodeView.requestFocus();
                    mSubmitView.setSelected(true);
                } else {
                    mSubmitView.setSelected(false);
                }
            }
        });

        mCodeView.addTextChangedListener(new StringHelper.SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A 4-char code hides the keyboard; nothing is sent automatically.
                if (s.length() == 4) {
                    ViewUtils.hideKeyboard(mCodeView);
                }
            }
        });
    }

    /***
     * 点击事件
     */
    @OnClick({R.id.submit, R.id.getCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit: {
                if (view.isSelected()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(mPhoneView.getWindowToken(), 0);
                    String phone = mPhoneView.getText().toString();
                    // The number is checked again here, because the selected state only means it
                    // has 11 chars.
                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.showShort("手机号不能为空！");
                    } else if (!Validator.isValidPhone(phone)) {
                        ToastHelper.showShort("手机号格式不正确！");
                    } else {

                        // The nonce and signature follow the scheme in LoginOtherActivity, with
                        // mobile in place of the account and type; the SMS code isn't part of the
                        // signed string.
                        String nonceStr = String.valueOf(System.currentTimeMillis());
                        nonceStr = Md5Utils.digestString(nonceStr.toUpperCase(Locale.getDefault()));

                        String machineCode = DeviceInfo.getDeviceId();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);

                        String sign = "mobile=" + phone + "&nonce_str=" + nonceStr + "&machinecode=" + machineCode + "&bufukey=" + ConfigManager.getInstance().getString("k14") + sdf.format(new Date());
                        sign = Md5Utils.digestString(sign).toUpperCase(Locale.getDefault());
                        // A clientId that was never saved is sent as an empty string here.
                        String clientId = (String) SpUtil.getParam("clientId", "");
                        String code = mCodeView.getText().toString();
                        requestLogin(phone, code, clientId, nonceStr, sign);
                    }
                }
            }
            break;
            case R.id.getCode: {
                String phone = mPhoneView.getText().toString();

                String reSendText = mGetCodeView.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showShort("手机号不能为空！");
                } else if (!Validator.isValidPhone(phone)) {
                    ToastHelper.showShort("手机号格式不正确！");
                } else if (reSendText.equals("重新发送") || reSendText.equals("获取验证码")) {
                    requestSmsCode(phone);
                    codeTimer.start();
                }
            }
            break;
        }
    }

    /***
     * 发送验证码
     */
    private void requestSmsCode(String phone) {
        SmsCodeRequest request = new SmsCodeRequest(phone);
        ObjectRequest<SmsCodeResult> smsCodeRequest = new ObjectRequest<>(request, SmsCodeResult.class,
                new OnRequestSimpleListener<SmsCodeResult>() {
                    @Override
                    public void onRequestSuccess(SmsCodeResult result) {
                        handleSmsResult(result);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        ToastHelper.showShort(message);
                    }

                    private void handleSmsResult(SmsCodeResult result) {
                        ToastHelper.showShort("验证码已经发送成功！");
                    }
                }, this);

        volleyClient.addRequest(smsCodeRequest);
    }

    /***
     * 登录
     */
    private void requestLogin(String phone, String code, String cid, String noceStr, String sign) {
        // The located city goes last and may be null.
        LoginRequest loginRequest = new LoginRequest(phone, code, cid, ipAddress, deviceModel, osVersion, operatorName, noceStr, sign,city);
        ObjectRequest<LoginResult> request = new ObjectRequest<>(loginRequest,
                LoginResult.class, new OnRequestSimpleListener<LoginResult>() {
            @Override
            public void onRequestSuccess(LoginResult result) {
                handleLoginResult(result);
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastHelper.showShort(message);
                loadingDialog.getDialog().dismiss();
            }


        }, this);

        // The request is queued before the dialog exists, and the dismiss listener is attached
        // only after the dialog is shown.
        volleyClient.addRequest(request);

        loadingDialog = new LoadingDialog.Builder(activityContext);
        loadingDialog.setMessage(getResources().getString(R.string.tip_logining));
        loadingDialog.build().show();

        // 关闭等待框时取消登录请求
        loadingDialog.getDialog().setOnDismissListener(LoginPhoneDismissListener.create(request));

    }

    static void cancelRequest(ObjectRequest request, DialogInterface dialog) {
        request.cancel();
    }

    /***
     * 处理登录结果
     */
    private void handleLoginResult(LoginResult result) {
        // On success the dialog stays up until receiveLoginSuccess closes it. An empty body closes
        // it and shows a toast.
        if (result.getBody() != null) {

            saveUserInfo(result.getBody());
        } else {
            loadingDialog.getDialog().dismiss();
            ToastHelper.showShort("登录出错，请重试！");
        }
    }

    /***
     * 存储用户信息
     */
    private void saveUserInfo(UserInfoBean userInfo) {
        UserUtils.saveUserInfo(userInfo);
        if (intoReceiveCoin) {
            EventBusPoster.postReceiveCoin(userInfo.getIs_task());
        }
    }

    /***
     * 用户登录了
     */
    @Subscriber(tag = "sendLoginSuccess")
    private void receiveLoginSuccess(Integer code) {
        // loadingDialog is null when the event arrives before any login was started from this
        // screen.
        if (loadingDialog != null) {
            loadingDialog.getDialog().dismiss();
        }

        finish();

        ConditionalLogger.print("EventBus", activityName + "接收用户登录成功 code = " + code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        locationHelper.removeListener();
        // Stops the countdown so it no longer updates mGetCodeView after the activity is gone.
        codeTimer.cancel();
    }
}
