/*
 * Lets the user sign in with WeChat, Weibo or QQ, or move on to phone login or the terms page. A
 * platform tap shows a loading dialog and starts the social SDK's authorization. It then fetches
 * the platform profile, maps its fields into a signed LoginOtherRequest with device details and
 * the located city, and sends it. A successful response only saves the user; the dialog closes and
 * the screen is left when the sendLoginSuccess event reaches receiveLoginSuccess, which also
 * settles a pending red packet. EventBus registration in initData pairs with unregistration in
 * onDestroy, and leaving through finish while logged out ends the whole process.
 */
package com.dalvotix.bufu.user.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.ActivityStack;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.bean.http.params.LoginOtherRequest;
import com.dalvotix.bufu.bean.http.params.RedPacketRequest;
import com.dalvotix.bufu.bean.http.results.LoginResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.find.activity.GameNoticeActivity;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.LocationHelper;
import com.dalvotix.bufu.tools.Md5Utils;
import com.dalvotix.bufu.tools.SpUtil;
import com.dalvotix.bufu.tools.UserSession;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.dalvotix.bufu.widget.LoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 第三方登录
 */
public class LoginOtherActivity extends BaseActivity {


    /**
     * Swipe-back stays off for this screen however it was opened, unlike LoginPhoneActivity, which
     * reads the setting from its intent.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasCloseAnimation() {
        return false;
    }

    @BindView(R.id.phone)
    TextView mPhoneView;

    /**
     * Device details are read once in initData and passed into every LoginOtherRequest; osVersion
     * carries an ANDROID prefix.
     */
    private String ipAddress;

    private String deviceModel;

    private String osVersion;

    private String operatorName;

    /**登录等待框*/
    private LoadingDialog.Builder loadingDialog;
    /**
     * Started in initData; its listener is removed in onDestroy.
     */
    private LocationHelper locationHelper;
    /**
     * Located city, written by onLocationChanged and sent as the last LoginOtherRequest argument,
     * next to the profile's own city.
     */
    String city;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_other);
        // initViews must run first because initData uses mPhoneView, which ButterKnife.bind fills.
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        // 绑定view
        ButterKnife.bind(this);
    }

    private void initData(){

        ipAddress = DeviceInfo.getIpAddress();
        deviceModel = DeviceInfo.getDeviceModel();
        osVersion = "ANDROID" + DeviceInfo.getOsVersion();
        operatorName = DeviceInfo.getOperatorName();


        //定位
        locationHelper=new LocationHelper();
        // The city is set only when the callback gets a non-null location whose getErrorCode() is 0. Until
        // then the field stays null and the login request carries null.
        locationHelper.init(LoginOtherLocationListener.create(this));
        locationHelper.start();

        //下滑线
        mPhoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mPhoneView.getPaint().setAntiAlias(true);//抗锯齿
        // Lets receiveLoginSuccess get the sendLoginSuccess event; onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the last good city: a null location or a non-zero error code leaves the previous value
     * in place, so a later failed fix does not wipe a known city.
     */
    static void onLocationChanged(LoginOtherActivity activity, AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            activity.city = location.getCity();
        }
    }

    private void initListeners() {

    }

    /***
     * 点击事件
     */
    @OnClick({R.id.pact, R.id.login_weixin, R.id.login_sina, R.id.login_qq, R.id.phoneLay})
    public void onClick(View view) {
        // The Weibo, WeChat and QQ buttons all go through loginWithPlatform; phoneLay and pact
        // only open another screen.
        switch (view.getId()) {
            case R.id.login_weixin:
                loginWithPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.login_sina:
                loginWithPlatform(SHARE_MEDIA.SINA);
                break;

            case R.id.login_qq:
                loginWithPlatform(SHARE_MEDIA.QQ);
                break;

            case R.id.phoneLay:
                Intent intent = new Intent(activityContext, LoginPhoneActivity.class);
                // isOverLiveMain is passed on as isLiveActivity, which LoginPhoneActivity reads
                // before its super.onCreate to decide swipe-back.
                intent.putExtra("isLiveActivity", isOverLiveMain);
                activityContext.startActivity(intent);
                break;

            case R.id.pact:
                Intent contractIntent = new Intent(activityContext, GameNoticeActivity.class);
                contractIntent.putExtra("title", "不服服务和隐私条约");
                // The page address comes from the config value stored under k2; the title and type
                // 2 go to GameNoticeActivity as extras.
                contractIntent.putExtra("url", ConfigManager.getInstance().getString("k2"));
                contractIntent.putExtra("type", 2);
                contractIntent.putExtra("isLiveActivity", isOverLiveMain);
                activityContext.startActivity(contractIntent);
                break;
        }

    }

    /***
     * 点击了那个平台按钮
     */
    private void loginWithPlatform(SHARE_MEDIA platform) {
        // Each tap builds a new dialog and overwrites loadingDialog, so dismissDialog can only
        // reach the most recent one.
        loadingDialog = new LoadingDialog.Builder(activityContext);
        loadingDialog.setMessage("登录中，请稍侯...");
        loadingDialog.build().show();
        // Step one of two is authorization. onComplete hands the auth map to loginWithUserInfo,
        // where QQ takes its openid from it. onError and onCancel close the dialog, and cancel
        // also shows a toast.
        UMShareAPI.get(this).doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                ConditionalLogger.print(activityName, "授权成功");
                loginWithUserInfo(data, platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ConditionalLogger.print(activityName, "授权失败");
                dismissDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ConditionalLogger.print(activityName, "授权取消");
                ToastHelper.showShort(activityContext.getResources().getString(R.string.cancel_allow));
                dismissDialog();
            }
        });


        // When WeChat or QQ isn't installed, the dialog closes right after authorization starts;
        // Weibo is exempt from this check.
        if (platform != SHARE_MEDIA.SINA && !UMShareAPI.get(this).isInstall(this, platform)) {
            dismissDialog();
        }


    }

    /***
     * 通过获取第三方用户信息登录
     */
    private void loginWithUserInfo(final Map<String, String> tempDatas, SHARE_MEDIA platform) {
        // Step two is the profile fetch. Every way out either sends the login request or closes
        // the dialog: null data, onError, onCancel and any exception thrown while mapping fields
        // all dismiss it, and the exception case also shows a toast.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                try {
                    if (data != null) {
                        ConditionalLogger.print(activityName, "获取的信息1 = " + platform.toString());
                        ConditionalLogger.print(activityName, "获取的信息2 = " + data.keySet().toString());
                        // These locals collect the request fields; sex starts at 0, but WeChat and
                        // QQ set it to null for an unknown gender.
                        String type = null;
                        String snsAccount = null;
                        String thumb = null;
                        String nickName = null;

                        String city = null;
                        String province = null;
                        Short sex = 0;
                        String desc = null;
                        String weiboToken = null;
                        String sinaSnsAccount = null;
                        String unionid = null;

                        if (SHARE_MEDIA.SINA.equals(platform)) {

                            ConditionalLogger.print(activityName, "新浪");
                            weiboToken = data.get("access_token");
                            // The Weibo token and account id are also kept in shared preferences
                            // under weibo_token and weibo_account.
                            SpUtil.putParam("weibo_token",weiboToken);
                            type = "SINA";
                            sinaSnsAccount = data.get("id");
                            SpUtil.putParam("weibo_account",sinaSnsAccount);
                            snsAccount = sinaSnsAccount;
                            thumb = data.get("profile_image_url");
                            nickName = data.get("screen_name");
                            // The location string splits on spaces. One word sets only the
                            // province, two set province then city, and three or more set neither.
                            String locations[] = data.get("location").split(" ");
                            switch (locations.length) {
                                case 1:
                                    province = locations[0];
                                    break;

                                case 2:
                                    province = locations[0];
                                    city = locations[1];
                                    break;
                            }

                            // Weibo gender: f maps to 1, while m and anything else map to 0.
                            String gender = data.get("gender");
                            if (gender.equals("m")) {
                                sex = (short) 0;
                            } else if (gender.equals("f")) {
                                sex = (short) 1;
                            } else {
                                sex = (short) 0;
                            }

                            desc = data.get("description");
                        } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                            ConditionalLogger.print(activityName, "微信");
                            type = "WEIXIN";
                            snsAccount = data.get("openid");
                            thumb = data.get("profile_image_url");
                            nickName = data.get("screen_name");
                            province = data.get("province");
                            city = data.get("city");
                            desc = null;
                            // Only WeChat fills unionid; the other platforms send null.
                            unionid = data.get("unionid");
                            String gender = data.get("gender");
                            // WeChat gender: 1 maps to 0, 2 maps to 1, and anything else maps to
                            // null.
                            if ("1".equals(gender)) {
                                sex = (short) 0;
                            } else if ("2".equals(gender)) {
                                sex = (short) 1;
                            } else {
                                sex = null;
                            }
                        } else if (SHARE_MEDIA.QQ.equals(platform)) {

                            ConditionalLogger.print(activityName, "qq");
                            type = "QQ";
                            // QQ's openid is read from the authorization map passed in, not from
                            // the profile data.
                            snsAccount = tempDatas.get("openid");
                            thumb = data.get("profile_image_url");
                            nickName = data.get("screen_name");
                            province = data.get("province");
                            city = data.get("city");
                            desc = null;
                            String gender = data.get("gender");
                            // QQ gender is the Chinese word for male (0) or female (1); anything
                            // else gives null.
                            if ("男".equals(gender)) {
                                sex = (short) 0;
                            } else if ("女".equals(gender)) {
                                sex = (short) 1;
                            } else {
                                sex = null;
                            }
                        }


                        // The stored clientId, or null if none was saved.
                        String cid = SpUtil.getString("clientId", null);
                        // The nonce is the MD5 digest of the current time in milliseconds.
                        String nonceStr = String.valueOf(System.currentTimeMillis());
                        nonceStr = Md5Utils.digestString(nonceStr.toUpperCase(Locale.getDefault()));

                        String machineCode = DeviceInfo.getDeviceId();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        // The signed string holds the account, type, nonce and machine code, then
                        // the k14 config value with today's date as yyyyMMdd appended directly
                        // after it. The MD5 of that string is uppercased. The nonce sent in the
                        // request must be the same one signed here.
                        String sign = "sns_account=" + snsAccount + "&type=" + type + "&nonce_str=" + nonceStr + "&machinecode=" + machineCode + "&bufukey=" + ConfigManager.getInstance().getString("k14") + sdf.format(new Date());
                        sign = Md5Utils.digestString(sign).toUpperCase(Locale.getDefault());
                        // Nicknames are cut to their first 12 chars, so a 15-char name keeps chars
                        // 0 to 11; empty, null or shorter names pass unchanged.
                        if (!TextUtils.isEmpty(nickName) && nickName.length() > 12){
                            nickName = nickName.substring(0, 12);
                        }

                        // The profile's own city and province go in the middle; the located city
                        // from onLocationChanged is the final argument and may be null.
                        LoginOtherRequest loginRequest = new LoginOtherRequest(type,
                                snsAccount, thumb,
                                nickName, city,
                                province, sex,
                                cid, desc, weiboToken, ipAddress, deviceModel, osVersion, operatorName,
                                nonceStr, sign, unionid,LoginOtherActivity.this.city);
                        requestLogin(loginRequest);
                    } else {
                        dismissDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                    ToastHelper.showShort("第三方登录出错，请重试！");
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                dismissDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissDialog();
            }
        });

    }


    /***
     * 请求登录
     */
    private void requestLogin(final LoginOtherRequest loginRequest) {

        ObjectRequest<LoginResult> request = new ObjectRequest<>(loginRequest,
                LoginResult.class, new OnRequestSimpleListener<LoginResult>() {
            @Override
            public void onRequestSuccess(LoginResult result) {
                handleLoginResult(result);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Server or network errors show the message and close the dialog.
                ToastHelper.showShort(message);
                dismissDialog();
            }

            private void handleLoginResult(LoginResult result) {
                // A body means success: the user is saved, and Weibo logins flag the session for
                // refresh, but the dialog stays until receiveLoginSuccess closes it. A missing
                // body closes the dialog with a toast.
                if (result.getBody() != null) {
                    UserUtils.saveUserInfo(result.getBody());
                    if (loginRequest.getType().equals("SINA")) {
                        UserSession.getInstance().setNeedRefresh(true);
                    }

                } else {
                    dismissDialog();
                    ToastHelper.showShort("第三方登录出错，请重试！");
                }
            }
        }, this);

        volleyClient.addRequest(request);
    }

    /***
     * 对话框消失
     */
    private void dismissDialog() {
        // Does nothing when no login has been started yet or the activity is finishing.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.getDialog().dismiss();
        }
    }

    /***
     * 接收用户登录成功
     */
    @Subscriber(tag = "sendLoginSuccess")
    private void receiveLoginSuccess(Integer code) {
        // Runs on the sendLoginSuccess event. The nickname check comes first, then the red-packet
        // step, and only then are the dialog and screen closed.
        UserUtils.requireNickName(activityContext, UserUtils.getUserInfo().getNick_name());
        // 领取红包
        if (SpUtil.getBoolean("isGetRedPacket", false)){
            // The expected token depends on the stored ise value. If ise equals the MD5 of a fixed
            // phrase, the token is the MD5 of the device id plus true; otherwise it is that MD5
            // passed through Base64Util.encrypt. If encrypt throws, the token stays empty and
            // matches only an empty stored redPacket.
            String redPacket = Md5Utils.digestString("is error true");
            String ise = SpUtil.getString("ise", "");
            // 记录的红包
            String redPacketStr = SpUtil.getString("redPacket", "");
            String redPacketTemp = "";
            if (redPacket.equals(ise)){
                redPacketTemp = Md5Utils.digestString(DeviceInfo.getDeviceId() + "true");
            } else {
                try {
                    redPacketTemp = Base64Util.encrypt(Md5Utils.digestString(DeviceInfo.getDeviceId() + "true"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A match claims the packet for the current user id, with this activity passed as the
            // request's listener argument.
            if (redPacketTemp.equals(redPacketStr)){
                // 领取红包
                RedPacketRequest redPacketRequest = new RedPacketRequest(UserUtils.getUserId());
                ObjectRequest<NullResult> request = new ObjectRequest<>(redPacketRequest, NullResult.class, this);
                volleyClient.addRequest(request);
            }
            // 记录的红包清空
            SpUtil.putString("ise", "");
            // All three keys are reset whether or not the claim was sent, so a saved packet is
            // tried on one login only.
            SpUtil.putString("redPacket", "");
            SpUtil.putBoolean("isGetRedPacket", false);
        }
        dismissDialog();
        dismissOrFinish();
        ConditionalLogger.print("EventBus", activityName + "接收用户登录成功 code = " + code);
    }


    /**
     * Public and static; this class only ever sets it, to false, in finish.
     */
    public static boolean isShowing = false;

    @Override
    public void finish() {
        super.finish();
        // Leaving while logged out shuts the app down. The seconds since the forced-offline time
        // are stored (90,500 ms elapsed is stored as 90), notifications are cancelled, every
        // activity in the stack is finished and System.exit ends the process. As a result,
        // isShowing is reset only when a user is logged in.
        if(!UserUtils.isLoggedIn()){
            long timer = (System.currentTimeMillis() - UserSession.getInstance().getForcedOfflineTime()) / 1000;
            int duration = (int) timer;
            SpUtil.putLong("newDurationTime", (long) duration);
            UserUtils.cancelNotifications(this);
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }
        isShowing = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform's authorization screen to the social SDK, which needs
        // them to call the UMAuthListener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and location listener from initData, then releases the
        // social SDK for this activity.
        EventBus.getDefault().unregister(this);
        locationHelper.removeListener();
        UMShareAPI.get(this).release();
    }
}
