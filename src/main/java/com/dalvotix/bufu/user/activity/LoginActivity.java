/*
 * Presents the login screen and carries out third-party login. Phone login opens a separate
 * activity. The QQ, WeChat and Sina buttons run a two-stage Umeng flow: doThirdPartyLogin
 * authorises, loginWithPlatformInfo fetches the profile and builds a signed LoginOtherRequest, and
 * requestLogin posts it through volleyClient. The device details gathered in initData and the city
 * from the location callback are shared fields that are read when that request is built. A good
 * server reply only saves the user; the dialog and the screen close when receiveLoginSuccess gets
 * the "sendLoginSuccess" EventBus event, and that handler may also claim a pending red packet.
 */
package com.dalvotix.bufu.user.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import com.dalvotix.bufu.utils.log.Logger;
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
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values returned by getScreenOrientation: this class returns 0 (portrait) and
     * LoginHorizontalActivity overrides it to return 1 (landscape).
     */
    protected static final int ORIENTATION_PORTRAIT = 0;
    protected static final int ORIENTATION_LANDSCAPE = 1;

    private View closeView;
    private View weiboView;
    private View weixinView;
    private View qqView;
    private View phoneView;
    private TextView pactView;

    //设备信息
    private String ipAddress;
    /**
     * Device details read once in initData and passed into every LoginOtherRequest that
     * loginWithPlatformInfo builds.
     */
    private String deviceModel;
    private String osVersion;
    private String operatorName;
    private LocationHelper locationHelper;
    /**
     * Progress dialog builder for the current third-party attempt, replaced on each attempt. It is
     * null until the first attempt, which is why receiveLoginSuccess checks it before dismissing.
     */
    private LoadingDialog.Builder loginDialog;

    /**
     * Public flag that finish() sets to false; nothing in this class sets it to true.
     */
    public static boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initViews must run first, because initData and initListeners both dereference the view
        // fields it fills.
        initViews();
        initData();
        initListeners();
    }

    /**
     * Orientation hook that subclasses override; LoginHorizontalActivity returns
     * ORIENTATION_LANDSCAPE instead.
     */
    protected int getScreenOrientation() {
        return ORIENTATION_PORTRAIT;
    }

    private void initViews() {
        closeView = findViewById(R.id.close);
        weiboView = findViewById(R.id.weibo);
        weixinView = findViewById(R.id.weixin);
        qqView = findViewById(R.id.qq);
        phoneView = findViewById(R.id.phone);
        pactView = (TextView) findViewById(R.id.pact);
    }

    private void initData() {
        // Underlines the agreement text so it reads as a link; its click opens the agreement page
        // in onClick.
        pactView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ipAddress = DeviceInfo.getIpAddress();
        deviceModel = DeviceInfo.getDeviceModel();
        // Prefixes the OS version with "ANDROID", so a version of "7.0" is sent as "ANDROID7.0".
        osVersion = "ANDROID" + DeviceInfo.getOsVersion();
        operatorName = DeviceInfo.getOperatorName();

        locationHelper = new LocationHelper();
        // The listener is created around this activity; onDestroy detaches it through
        // locationHelper.removeListener.
        locationHelper.init(LoginActivityLocationListener.create(this));
        locationHelper.start();

        //注册eventbus
        EventBus.getDefault().register(this);

    }

    /**
     * City from the latest successful location fix, null until one arrives. It is sent as the last
     * LoginOtherRequest argument, separate from the city in the platform profile.
     */
    String city;

    /**
     * Takes the activity as an explicit argument because the method is static. Only a non-null
     * location with error code 0 overwrites city; a failed fix keeps the previous value.
     */
    static void onLocationChanged(LoginActivity activity, AMapLocation aMapLocation) {
        //定位成功时保存位置信息
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            activity.city = aMapLocation.getCity();
        }
    }

    private void initListeners() {
        closeView.setOnClickListener(this);
        pactView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The three social buttons share doThirdPartyLogin and differ only in the SHARE_MEDIA
        // value. The phone and agreement buttons each start another activity and pass on the
        // inherited isOverLiveMain flag.
        switch (v.getId()) {
            case R.id.close:
                dismissOrFinish();
                break;
            case R.id.weixin:
                doThirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq:
                doThirdPartyLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.weibo:
                doThirdPartyLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.phone:
                Intent intent = new Intent(activityContext,LoginPhoneActivity.class);
                intent.putExtra("isLiveActivity",isOverLiveMain);
                activityContext.startActivity(intent);
                break;
            case R.id.pact:
                Intent agreement = new Intent(activityContext, GameNoticeActivity.class);
                agreement.putExtra("title", "不服服务和隐私条约");
                // The agreement URL is the config value stored under "k2"; GameNoticeActivity
                // receives it together with the title and type 2.
                agreement.putExtra("url", ConfigManager.getInstance().getString("k2"));
                agreement.putExtra("type", 2);
                agreement.putExtra("isLiveActivity",isOverLiveMain);
                activityContext.startActivity(agreement);
                break;
        }
    }

    /**
     * Swipe-back is turned off on this screen, so the close button is the only way to leave it
     * through the UI.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    protected boolean hasCloseAnimation() {
        return false;
    }

    /**
     * 第三方登录
     *
     * @param media 根据哪个平台登录
     */
    private void doThirdPartyLogin(SHARE_MEDIA media) {
        // A new builder replaces any earlier one, so the callbacks below always dismiss the dialog
        // of the latest attempt.
        loginDialog = new LoadingDialog.Builder(activityContext);
        loginDialog.setMessage("登录中，请稍候...");
        loginDialog.build().show();
        //发起授权
        UMShareAPI.get(this).doOauthVerify(this, media, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Logger.log(activityName, "授权成功");
                // Authorisation alone does not log in. The flow goes on to the profile fetch while
                // the dialog stays up.
                loginWithPlatformInfo(data, platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Logger.log(activityName, "授权失败");
                // An authorisation error closes the dialog without a message; only a cancel shows
                // a toast.
                loginDialog.getDialog().dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Logger.log(activityName, "授权取消");
                ToastHelper.showShort(activityContext.getResources().getString(R.string.cancel_allow));
                loginDialog.getDialog().dismiss();
            }
        });

        //非新浪平台且客户端未安装时，关闭等待界面
        if (media == SHARE_MEDIA.SINA) {

        } else if (!UMShareAPI.get(this).isInstall(this, media)) {
            loginDialog.getDialog().dismiss();
        }
    }

    /**
     * 从第三方获取用户信息，提交服务器登录
     *
     * @param authData 授权返回的数据
     * @param platform 登录平台
     */
    private void loginWithPlatformInfo(final Map<String, String> authData, final SHARE_MEDIA platform) {

        // Second stage: fetches the user's profile for the platform. authData from the first stage
        // is read only for the QQ openid.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Any exception while reading the profile, such as a missing field or a
                // non-numeric sex value, lands in the catch below. That closes the dialog and
                // shows a retry toast.
                try {
                    // A null profile ends the attempt by closing the dialog, with no message.
                    if (data != null) {

                        String snsAccount = null;
                        String avatarUrl = null;
                        String nickname = null;
                        String city = null;
                        String country = null;
                        // Gender is sent as 0 for male or unknown and 1 for female. For QQ it
                        // becomes null when the value is neither 男 nor 女.
                        Short gender = 0;
                        String snsToken = null;
                        String signature = null;
                        String type = null;
                        String unionId = null;
                        Logger.log(activityName, "获取的信息1 = " + platform.toString());
                        Logger.log(activityName, "获取的信息2 = " + data.toString());
                        if (SHARE_MEDIA.SINA.equals(platform)) { // 新浪
                            Logger.log(activityName, "新浪");
                            type = "SINA";

                            // Sina returns its profile as a JSON string under "result", which is
                            // parsed with fastjson. The token and the account id are also stored
                            // through SpUtil as weibo_token and weibo_account.
                            Map<String, Object> sinamap = JSONObject.parseObject(data.get("result"));
                            snsToken = (String) sinamap.get("access_token");
                            SpUtil.putParam("weibo_token", snsToken);
                            snsAccount = (String) sinamap.get("idstr");
                            SpUtil.putParam("weibo_account", snsAccount);
                            avatarUrl = (String) sinamap.get("profile_image_url");
                            nickname = (String) sinamap.get("screen_name");

                            // The location is split on spaces. "X Y" gives country X and city Y, a
                            // single word sets only the country, and three or more parts leave
                            // both null.
                            String [] sina_location = ((String) sinamap.get("location")).split(" ");
                            int length = sina_location.length;
                            String temp;
                            if (length == 1) {
                                country = sina_location[0];
                            } else if (length == 2) {
                                country = sina_location[0];
                                city = sina_location[1];
                            }
                            // "m" maps to 0, "f" maps to 1, and any other value maps to 0.
                            temp = (String) sinamap.get("gender");
                            if (temp.equals("m")){
                                gender = 0;
                            } else if (temp.equals("f")){
                                gender = 1;
                            } else {
                                gender = 0;
                            }

                            signature = (String) sinamap.get("description");

                        } else if (SHARE_MEDIA.WEIXIN.equals(platform)) { //微信
                            Logger.log(activityName, "微信");
                            type = "WEIXIN";

                            // WeChat's province is sent in the country slot. unionid is filled
                            // only on this path and stays null for Sina and QQ.
                            snsAccount = data.get("openid");
                            avatarUrl = data.get("headimgurl");
                            nickname = data.get("nickname");
                            country = data.get("province");
                            city = data.get("city");
                            unionId = data.get("unionid");
                            // sex 1 maps to 0, sex 2 maps to 1, and anything else maps to 0. A
                            // value that is not a number throws and ends in the catch.
                            Short gender_weixin = Short.parseShort(data.get("sex"));
                            Logger.print(activityName,"gender_weixin"+gender_weixin);
                            if (gender_weixin == 1){
                                gender = 0;
                            }else if(gender_weixin == 2){
                                gender = 1;
                            }else {
                                gender = 0;
                            }

                        } else if (SHARE_MEDIA.QQ.equals(platform)) {//qq
                            Logger.log(activityName, "qq");
                            type = "QQ";

                            // The QQ openid comes from the authorisation data, not from the
                            // profile map.
                            snsAccount = authData.get("openid");
                            avatarUrl = data.get("profile_image_url");
                            nickname = data.get("screen_name");
                            country = data.get("province");
                            city = data.get("city");
                            String gender_qq = data.get("gender");
                            if ("男".equals(gender_qq)) {
                                gender = 0;
                            } else if ("女".equals(gender_qq)) {
                                gender = 1;
                            } else {
                                gender = null;
                            }
                        }

                        // Client id stored earlier through SpUtil; it is null if none was ever
                        // saved.
                        String clientId = SpUtil.getString("clientId", null);

                        //生成签名
                        String nonce = String.valueOf(System.currentTimeMillis());
                        // The nonce is the MD5 of the current time in milliseconds. The same value
                        // goes into the signature and into the request, so the two stay
                        // consistent.
                        nonce = Md5Utils.digestString(nonce.toUpperCase(Locale.getDefault()));
                        String machinecode = DeviceInfo.getDeviceId();
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                        // Signature: the upper-cased MD5 of sns_account, type, nonce_str,
                        // machinecode, then the config value under "k14" followed by today's date
                        // as yyyyMMdd, joined in this fixed order. Locale.US keeps the date digits
                        // ASCII; a change to order, text or date changes the key.
                        String key = Md5Utils.digestString(
                                "sns_account=" + snsAccount
                                        + "&type=" + type
                                        + "&nonce_str=" + nonce
                                        + "&machinecode=" + machinecode
                                        + "&bufukey=" + ConfigManager.getInstance().getString("k14") + format.format(new Date())
                        ).toUpperCase(Locale.getDefault());

                        //单独处理下nickName
                        if (!TextUtils.isEmpty(nickname)) {
                            // Nicknames longer than 12 characters keep only their first 12, so a
                            // 15-character name loses its last 3. Null and empty names pass
                            // through unchanged.
                            if (nickname.length() > 12) {
                                nickname = nickname.substring(0, 12);
                            }
                        }

                        // The platform city and the device location city travel as separate
                        // arguments.
                        LoginOtherRequest request = new LoginOtherRequest(
                                type, snsAccount, avatarUrl, nickname, city, country,
                                gender, clientId, signature, snsToken, ipAddress, deviceModel,
                                osVersion, operatorName, nonce, key, unionId, LoginActivity.this.city);
                        // The dialog stays open while the server request runs.
                        requestLogin(request);

                    } else {
                        loginDialog.getDialog().dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginDialog.getDialog().dismiss();
                    ToastHelper.showShort("第三方登录出错，请重试！");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                loginDialog.getDialog().dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                loginDialog.getDialog().dismiss();
            }
        });
    }

    private void requestLogin(final LoginOtherRequest request) {
        ObjectRequest<LoginResult> loginRequest = new ObjectRequest<>(
                request, LoginResult.class, new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess( Object o) {
                LoginResult result = (LoginResult) o;
                handleLoginResult(result);
            }

            public void handleLoginResult(LoginResult result) {
                //save current user info
                if (result.getBody() != null) {
                    UserUtils.saveUserInfo(result.getBody());
                    if (request.getType().equals("SINA")) {
                        UserSession.getInstance().setNeedRefresh(true);
                    }
                } else {
                    // A reply without a body counts as a failure. It closes the dialog and asks
                    // the user to retry.
                    loginDialog.getDialog().dismiss();
                    ToastHelper.showShort("第三方登录出错，请重试！");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Server errors show the server's own message before the dialog closes.
                ToastHelper.showShort(errMsg);
                loginDialog.getDialog().dismiss();
            }
        }, this);

        // Queues the request on the volleyClient inherited from BaseActivity.
        volleyClient.addRequest(loginRequest);

    }

    @Override
    public void finish() {
        super.finish();
        // Leaving this screen with no logged-in user shuts down the whole app. It stores the whole
        // seconds since the forced-offline time as newDurationTime (90 500 ms becomes 90), cancels
        // notifications, finishes every activity and exits the process. Because System.exit does
        // not return, isActive is cleared only when someone is logged in.
        if (!UserUtils.isLoggedIn()) {
            //未登录时保存离线时长并退出应用
            SpUtil.putLong("newDurationTime", (int) ((System.currentTimeMillis()- UserSession.getInstance().getForcedOfflineTime())/1000));
            UserUtils.cancelNotifications(this);
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }
        isActive = false;
    }


    /**
     * Handles the "sendLoginSuccess" EventBus event, which is the step that ends a login here: it
     * may claim a pending red packet, then closes the dialog and the screen.
     */
    @Subscriber(tag = "sendLoginSuccess")
    private void receiveLoginSuccess(Integer code) {

        //防修改领取红包码
        if (SpUtil.getBoolean("isGetRedPacket", false)) {
            // With isGetRedPacket set, the stored redPacket value has to match a value recomputed
            // from the device id. That value is the plain MD5 of the device id plus "true" when
            // the "ise" entry equals the MD5 of "is error true"; otherwise it is that digest
            // passed through Base64Util.encrypt.
            String is_Error_test = Md5Utils.digestString("is error true");
            String spKey_test = SpUtil.getString("ise", "");
            String spdigest_IMEI_test = SpUtil.getString("redPacket", "");
            String spKey_IMEI_test;
            if (is_Error_test.equals(spKey_test)) {
                spKey_IMEI_test = Md5Utils.digestString(DeviceInfo.getDeviceId() + "true");
            } else {
                try {
                    spKey_IMEI_test = Base64Util.encrypt(Md5Utils.digestString(DeviceInfo.getDeviceId() + "true"));
                } catch (Exception e) {
                    spKey_IMEI_test = "";
                    e.printStackTrace();
                }
            }

            if (spKey_IMEI_test.equals(spdigest_IMEI_test)) {
                RedPacketRequest redPacketRequest = new RedPacketRequest(UserUtils.getUserId());
                // The red packet claim uses this activity as its listener and expects an empty
                // NullResult.
                ObjectRequest redPacket = new ObjectRequest<>(redPacketRequest, NullResult.class, this);
                volleyClient.addRequest(redPacket);
            }

            // All three red packet entries are cleared whether or not the check matched, so each
            // stored flag leads to at most one claim.
            SpUtil.putString("ise", "");
            SpUtil.putString("redPacket", "");
            SpUtil.putBoolean("isGetRedPacket",false);
        }

        // loginDialog is null if no third-party attempt was made on this screen.
        if (loginDialog != null) {
            loginDialog.getDialog().dismiss();
        }
        dismissOrFinish();

        Logger.log("EventBus", activityName + "接收用户登录成功 code = " + code);
    }

    @Override
    protected void onDestroy() {
        // Undoes the setup from initData: EventBus unregister and location listener removal, then
        // the Umeng resources are released.
        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
        locationHelper.removeListener();
        UMShareAPI.get(this).release();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to Umeng, which needs them to deliver the authorisation
        // callbacks started in doThirdPartyLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
