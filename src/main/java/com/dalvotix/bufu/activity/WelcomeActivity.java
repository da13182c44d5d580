/*
 * Runs the launch screen: it loads native libraries, starts SDKs and location tracking, then runs
 * a chain of network calls before sending the user into the app. A MSG_REQUEST_INFO message to
 * mHandler starts requestBasicInfo, which leads to requestDeviceInfo and then checkUpdate.
 * checkUpdate either shows an update dialog, calls enterApp, or calls requestFlashUrl, which may
 * show a flash image and schedule enterApp after a delay. Each request moves on after success or
 * error, so only the update and no-network dialogs stop the chain. enterApp is the single exit,
 * guarded by mEntered: it picks the splash, main or login screen, handles push extras and then any
 * scheme URI.
 */
package com.dalvotix.bufu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.bean.http.BaseParamBean;
import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.params.ActivateDeviceRequest;
import com.dalvotix.bufu.bean.http.params.BasicInfoRequest;
import com.dalvotix.bufu.bean.http.params.FlashUrlRequest;
import com.dalvotix.bufu.bean.http.params.OpenAppRequest;
import com.dalvotix.bufu.bean.http.params.PushMessageRequest;
import com.dalvotix.bufu.bean.http.params.SendLocationRequest;
import com.dalvotix.bufu.bean.http.params.UpdateRequest;
import com.dalvotix.bufu.bean.http.results.BasicInfoResult;
import com.dalvotix.bufu.bean.http.results.DeviceResult;
import com.dalvotix.bufu.bean.http.results.FlashUrlResult;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.bean.http.results.UpdateResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.jniinterface.Util;
import com.dalvotix.bufu.message.activity.ChatActivity;
import com.dalvotix.bufu.message.activity.WebActivity;
import com.dalvotix.bufu.message.navigation.MessageRouter;
import com.dalvotix.bufu.service.NetworkMonitor;
import com.dalvotix.bufu.shooting.activity.ChannelDetailActivity;
import com.dalvotix.bufu.shooting.callback.DownloadListener;
import com.dalvotix.bufu.shooting.record.DownloadManager;
import com.dalvotix.bufu.tools.ServerConfig;
import com.dalvotix.bufu.tools.Base64Util;
import com.dalvotix.bufu.tools.ConfigManager;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.DeviceUtils;
import com.dalvotix.bufu.tools.LocationHelper;
import com.dalvotix.bufu.tools.AppFileUtils;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.user.activity.LoginOtherActivity;
import com.dalvotix.bufu.utils.ToastUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.widget.ConfirmDialog;
import com.dalvotix.bufu.widget.CustomDialog;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class WelcomeActivity extends BaseActivity {

    static {
        // Loaded during class initialization; loadLibrary throws UnsatisfiedLinkError if any
        // listed library is missing, and class initialization then fails.
        System.loadLibrary("mp3lame");
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("postproc-53");
        System.loadLibrary("avresample-2");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("encoder");
    }

    /**
     * Set on the first enterApp call so that the timer, the skip text and a returning flash page
     * cannot navigate twice; it stays true even when enterApp returns early for a push intent.
     */
    private boolean mEntered = false;            // 是否进入过界面
    /**
     * Once true, MSG_SHOW_WELCOME_IMG no longer opens the no-network dialog and
     * onDeviceRequestDone no longer starts checkUpdate.
     */
    private boolean mUpdateDialogShowing;
    /**
     * Set after basic info is saved or defaults are loaded; checkRequestsFinished starts the
     * device request only when it is set.
     */
    private boolean mRequestsDone = false;
    /**
     * Handler passed to NetworkMonitor: MSG_REQUEST_INFO starts the request chain, and
     * MSG_SHOW_WELCOME_IMG shows the default image and, unless the update dialog is up, the
     * no-network dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_INFO:
                    requestBasicInfo();
                    break;

                case MSG_SHOW_WELCOME_IMG:
                    mWelImg.setBackgroundResource(R.drawable.welcome_img);
                    if (!mUpdateDialogShowing) {
                        showNoNetworkDialog();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private static final int TYPE_CHAT = 1111; // 推送消息类型：聊天
    private NetworkMonitor mServiceHelper;
    private static final int MSG_REQUEST_INFO = 2;
    private static final int MSG_SHOW_WELCOME_IMG = 3;

    @BindView(R.id.welImg)
    ImageView mWelImg;
    @BindView(R.id.skipText)
    TextView mSkipText;

    private Dialog mDialog;
    DelayedTaskScheduler mTaskScheduler;

    String mUpdateUrl;
    private String mApkPath;
    /**
     * Set when enterApp opens the login screen; onShow clears it and opens MainActivity once.
     */
    private boolean mPendingMainOnReturn;

    private LocationHelper mLocationHelper;
    String mCity;
    /**
     * These stay 0.0 and null until the location callback reports error code 0; sendLocation sends
     * whatever they hold at that moment.
     */
    double mLatitude;
    double mLongitude;

    /**
     * Non-null only after a flash response with an image URL; it decides what a tap on the welcome
     * image opens.
     */
    FlashUrlResult.FlashUrl mFlashUrl;

    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push intents come first: when MainActivity already roots the stack and the intent is
        // handled, this screen is not set up. The outer dismissOrFinish also covers logOut, where
        // handlePushIntent returns true without calling it.
        if (ActivityStack.getInstance().isMainActivityAtRoot() && handlePushIntent()) {
            dismissOrFinish();
        } else if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {// 应用已在运行，被带到前台
            dismissOrFinish();
        } else {
            setContentView(R.layout.activity_welcome);
            initView();
            initSdks();
            initReserved();
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        mTaskScheduler = DelayedTaskScheduler.create();
    }

    private void initSdks() {
        // The permission callback runs after 20000 ms on mTaskScheduler, the same scheduler whose
        // cancelAll runs on skip, a flash tap, the update dialog and enterApp.
        mTaskScheduler.post(WelcomePermissionCallback.create(this), 20000);
        Logger.info(logTag, "程序开始启动 ---------- ");

        // Env 0 turns off MobclickAgent's uncaught-exception capture and every other env turns it
        // on; env 1 also enables JNI logging.
        if (ServerConfig.getCurrentEnv() == 0) {
            MobclickAgent.setCatchUncaughtExceptions(false);
        } else {
            MobclickAgent.setCatchUncaughtExceptions(true);
        }
        if (ServerConfig.getCurrentEnv() == 1) {
            Util.setJniLog();
        }
        MobclickAgent.enableEncrypt(true);

        UserUtils.getUser();
        UMShareAPI.get(this);
        PushManager.getInstance().initialize(CustomApplication.getAppContext());
        // Receives mHandler and is unregistered in onDestroy.
        mServiceHelper = new NetworkMonitor(this, mHandler);
        //打印屏幕分辨率信息
        Logger.info(logTag, "打印屏幕分辨率：" + getResources().getDisplayMetrics().widthPixels + "X" + getResources()
                .getDisplayMetrics().heightPixels);
        Logger.info(logTag, "打印屏幕密度：" + getResources().getDisplayMetrics().densityDpi);

        mLocationHelper = new LocationHelper();
        mLocationHelper.init(location -> {
            // Only a fix with error code 0 updates the city and coordinates; failed fixes keep the
            // previous values.
            if (location != null && location.getErrorCode() == 0) {
                mCity = location.getCity();
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
            }
        });
        mLocationHelper.start();

    }

    private void initReserved() {

    }

    @OnClick({R.id.welImg, R.id.skipText})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.skipText:
                enterApp();
                break;

            case R.id.welImg:
                // Needs a non-zero user id and a flash page of type 1 or 2; otherwise the tap does
                // nothing and the delayed enterApp still runs.
                if (UserUtils.getUserId() != 0 && mFlashUrl != null
                        && (mFlashUrl.getPage_type() == 1 || mFlashUrl.getPage_type() == 2)) {
                    // Cancels the pending enterApp so the app is not entered while the flash page
                    // is open; returning from that page reaches onActivityResult, which calls
                    // enterApp.
                    mTaskScheduler.cancelAll();
                    if (mFlashUrl != null && mFlashUrl.getPage_type() == 1) {
                        // Type 1 opens WebActivity with the H5 URL and share data, and
                        // need_call_js set to 0.
                        Intent intent = new Intent(this, WebActivity.class);

                        intent.putExtra("url", mFlashUrl.getH5_url());
                        intent.putExtra("share_url", mFlashUrl.getShare_url());
                        intent.putExtra("share_title", mFlashUrl.getShare_title());
                        intent.putExtra("share_content", mFlashUrl.getShare_content());
                        intent.putExtra("share_image", mFlashUrl.getShare_image());
                        intent.putExtra("need_call_js", 0);
                        startActivityForResult(intent, 0);
                        break;
                    } else if (mFlashUrl != null && mFlashUrl.getPage_type() == 2) {
                        // Type 2 opens ChannelDetailActivity for the flash tag id.
                        Intent intent = new Intent(this, ChannelDetailActivity.class);
                        intent.putExtra("id", mFlashUrl.getTag_id());
                        startActivityForResult(intent, 0);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void checkRequestsFinished() {
        // The device request starts only after basic info has resolved one way or the other.
        if (mRequestsDone) {
            requestDeviceInfo();
        }
        Logger.info(logTag, "checkRequest");
    }

    private void requestBasicInfo() {
        BasicInfoRequest request = new BasicInfoRequest();
        ObjectRequest<BasicInfoResult> objectRequest = new ObjectRequest<>(request, BasicInfoResult.class,
                new OnRequestSimpleListener<BasicInfoResult>() {

                    @Override
                    public void onRequestSuccess(BasicInfoResult result) {
                        handleBasicInfo(result);
                    }

                    private void handleBasicInfo(BasicInfoResult result) {
                        // Success stores the body in ConfigManager and has the result write its
                        // own copy; on error loadDefault supplies configuration, and the chain
                        // continues either way.
                        ConfigManager.getInstance().saveBasicInfo(result.getBody());
                        result.writeBasicInfo();
                        finishRequest();
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        Logger.info(logTag, errMsg);
                        ConfigManager.getInstance().loadDefault();
                        finishRequest();
                    }


                    private void finishRequest() {
                        mRequestsDone = true;
                        checkRequestsFinished();
                    }

                }, this);
        volleyClient.addRequest(objectRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back press (repeat count 0) so back does not leave the launch screen;
        // repeated presses and other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These helpers are null when onCreate took an early branch and skipped initialization.
        if (mServiceHelper != null) {
            mServiceHelper.unregister(this);
        }
        // Removes queued handler messages so no request or dialog starts after destruction.
        mHandler.removeMessages(MSG_REQUEST_INFO);
        mHandler.removeMessages(MSG_SHOW_WELCOME_IMG);
        if (mLocationHelper != null) {
            mLocationHelper.removeListener();
        }
    }

    private boolean handlePushIntent() {
        boolean hasHandle;
        Intent intent = getIntent();
        int chatType = intent.getIntExtra("type", 0);
        String toBuid = intent.getStringExtra("message");
        String userId = intent.getStringExtra("userid");
        String name = intent.getStringExtra("userName");
        // 推送管理
        long pushMsg = intent.getLongExtra("msg", 0);

        int logOut = intent.getIntExtra("logOut",0);
        // A logOut value of 1 counts as handled without opening anything.
        if (logOut == 1) {
            return true;
        }


        // forward Notice
        if (chatType == 0 || TextUtils.isEmpty(toBuid)) {
            hasHandle = false;
        } else { // Has handled
            // A non-zero push id is reported before navigating.
            if (pushMsg != 0) {
                reportPushMessage(pushMsg);
            }

            if (chatType == TYPE_CHAT) {
                Intent aintent = new Intent(this, ChatActivity.class);
                // Long.valueOf throws NumberFormatException if userid is missing or not numeric.
                aintent.putExtra("buid", Long.valueOf(userId));
                aintent.putExtra("userName", name);
                dismissOrFinish();
                startActivity(aintent);
            } else {
                // Every type other than TYPE_CHAT hands the message payload to MessageRouter.
                MessageRouter.open(this, toBuid);
                dismissOrFinish();
            }
            hasHandle = true;
        }

        return hasHandle;
    }

    final void enterApp() {
        if (!mEntered) {
            mEntered = true;
            mTaskScheduler.cancelAll();
            long userID = UserUtils.getUserId();
            // Push extras are checked only for a non-zero user id, after refreshing the user; if
            // one is handled, the rest of enterApp is skipped.
            if (userID != 0) {
                UserUtils.refreshUser();
                if (handlePushIntent()) {
                    return;
                }
            }

            // A first launch or a changed version shows SplashActivity and records that the splash
            // was shown.
            if (UserUtils.isFirstLaunch() || UserUtils.isVersionChanged()) {
                startActivity(new Intent(this, SplashActivity.class));
                UserUtils.setSplashShown();
                dismissOrFinish();
            } else {
                Intent intent;
                // Logged-in users report their location and go to MainActivity; other users go to
                // login, and since this branch does not call dismissOrFinish, onShow can later
                // open MainActivity.
                if (UserUtils.isLoggedIn()) {
                    sendLocation();
                    intent = new Intent(this, MainActivity.class);
                } else {
                    intent = new Intent(this, LoginOtherActivity.class);
                    mPendingMainOnReturn = true;
                }

                startActivity(intent);
                if (userID != 0) {
                    UserUtils.applyNickName(this, UserUtils.getUser().getNick_name());
                }
            }

            // Runs after both branches, so a scheme link is routed over whichever screen was just
            // started.
            handleSchemeUri();
        }
    }

    @Override
    public void onShow() {
        if (mPendingMainOnReturn) {
            // The flag is cleared before starting MainActivity, so a later onShow does not open it
            // again.
            mPendingMainOnReturn = false;
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    private void handleSchemeUri() {
        String scheme = this.getIntent().getScheme();
        Uri uri = this.getIntent().getData();
        // Needs both a scheme and data; the json query parameter is decoded by
        // Base64Util.decryptNew and routed. Any exception, such as a missing or undecodable
        // parameter, is printed and ignored.
        if (!TextUtils.isEmpty(scheme) && uri != null) {
            try {
                String json = uri.getQueryParameter("json");
                MessageRouter.open(this, (Base64Util.decryptNew(json)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkUpdate() {
        UpdateRequest request = new UpdateRequest(DeviceUtils.getVersionName(this));
        ObjectRequest<UpdateResult> objectRequest = new ObjectRequest<>(request, UpdateResult.class, new OnRequestSimpleListener<UpdateResult>() {

            @Override
            public void onRequestSuccess(UpdateResult result) {
                handleUpdateResult(result);
            }

            private void handleUpdateResult(UpdateResult result) {
                // Update code 1 with a non-empty URL under config key k10 cancels scheduled tasks
                // and shows the update dialog; code 1 without a URL continues as though no update
                // were due.
                if (result.getBody().getUpdateCode() == 1) {
                    mUpdateUrl = ConfigManager.getInstance().getValue("k10");
                    if (!TextUtils.isEmpty(mUpdateUrl)) {
                        mTaskScheduler.cancelAll();
                        showUpdateDialog();
                        return;
                    }
                }

                // A first launch skips the flash image and enters at once, and other launches
                // fetch it; an error takes the same route.
                if (UserUtils.isFirstLaunch()) {
                    enterApp();
                } else {
                    requestFlashUrl();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (UserUtils.isFirstLaunch()) {
                    enterApp();
                } else {
                    requestFlashUrl();
                }
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void showUpdateDialog() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setTitleVisible(true);
        builder.setMessageCentered(true);
        // When not on Wi-Fi the builder is set to single-line.
        if (!DeviceUtils.isWifiConnected()) {
            builder.setSingleLine(true);
        }
        CustomDialog dialog = builder.setTitle(getResources().getString(R.string.title_software_update))
                .setMessage("您的版本过低，软件功能可能无法正常使用，请更新到最新版本！")
                .setPositiveButton(getResources().getString(R.string.update), (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    downloadUpdate();
                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    // Declining the update finishes every tracked activity and ends the process.
                    ActivityStack.getInstance().finishAll();
                    System.exit(0);
                }).create();
        // Not cancelable, so back and outside taps cannot close it.
        dialog.setCancelable(false);
        dialog.show();
        mUpdateDialogShowing = true;
    }

    final void downloadUpdate() {
        final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context);
        // Cancel in the progress dialog stops the download of mUpdateUrl, finishes all activities
        // and exits.
        builder.setStyle(1).setMessage("APP下载中...").setButton("取消", (dialogInterface, which) -> {
            DownloadManager.getInstance().cancel(mUpdateUrl);
            dialogInterface.dismiss();
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        }).create().show();
        builder.getDialog().setCancelable(false);
        // The APK is saved in the temp download directory under the file name taken from
        // mUpdateUrl.
        mApkPath = AppFileUtils.getDownloadTempDir() + "/" + AppFileUtils.getFileName(mUpdateUrl);

        DownloadManager.getInstance().download(mApkPath, mUpdateUrl, new DownloadListener() {
            @Override
            public void onProgress(long totalNumber, long currentNumber) {
                // Percent from byte counts: 512 of 2048 gives 512*100/2048 = 25. The math is in
                // long, and a totalNumber of 0 makes the division throw ArithmeticException.
                builder.setProgress((int) (currentNumber * 100 / totalNumber));
            }

            @Override
            public void onComplete() {
                builder.dismiss();
                installApk();
            }

            @Override
            public void onError(String error) {
                // A failed download deletes the partial file, shows an error toast and exits the
                // process.
                AppFileUtils.deleteFileByPath(mApkPath);
                ToastUtils.show(getResources().getString(R.string.error_update));
                System.exit(0);
            }
        });
    }

    private void installApk() {
        File file = new File(mApkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void showNoNetworkDialog() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage(getResources().getString(R.string.no_network_isopen))
                .setPositiveButton("确定", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    ((WifiManager) CustomApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                            .setWifiEnabled(true);
                    ToastUtils.show(getResources().getString(R.string.opening_WIFI));
                })
                .setNegativeButton("取消", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    ActivityStack.getInstance().finishAll();
                    System.exit(0);
                });
        mDialog = builder.create();
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void requestFlashUrl() {
        FlashUrlRequest request = new FlashUrlRequest();
        ObjectRequest<FlashUrlResult> objectRequest = new ObjectRequest<>(request, FlashUrlResult.class, new OnRequestSimpleListener<FlashUrlResult>() {
            @Override
            public void onRequestSuccess(FlashUrlResult result) {
                handleFlashUrl(result);
            }

            private void handleFlashUrl(FlashUrlResult result) {
                int time = 3;
                // With no image URL there is no flash screen: the skip text is hidden and the app
                // is entered at once.
                if (result.getBody().getImage_url() == null || TextUtils.isEmpty(result.getBody().getImage_url())) {
                    mSkipText.setVisibility(View.GONE);
                    enterApp();
                } else {
                    mFlashUrl = result.getBody();
                    // 显示时长取 gif_time，至少 3 秒
                    time = result.getBody().getGif_time() > 3 ? result.getBody().getGif_time() : time;
                    // Glide caches the source image on disk and shows it in mWelImg with no
                    // animation.
                    Glide.with(context).load(result.getBody().getImage_url()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(mWelImg);
                    mSkipText.setVisibility(View.VISIBLE);
                    // A gif_time of 5 schedules enterApp after 5000 ms, while 2 keeps the 3000 ms
                    // default; skip or a tap can enter earlier.
                    mTaskScheduler.post(() -> enterApp(), time * 1000);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Any error enters the app directly.
                enterApp();
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void requestDeviceInfo() {
        long uid = 0;
        // uid stays 0 and the push cid stays null when the user has none.
        if (UserUtils.getUser().getId() != 0) {
            uid = UserUtils.getUser().getId();
        }
        //GeTuiCid
        String getui = null;
        if (UserUtils.getUser().getCid() != null) {
            getui = UserUtils.getUser().getCid();
        }
        String deviceCode = DeviceUtils.getDeviceCode();
        String mac = DeviceUtils.getMacAddress();
        String clientType = "ANDROID" + DeviceUtils.getOsVersion();
        String channelResNo = DeviceUtils.getChannel();
        BaseParamBean request;
        // A first launch or an unactivated device sends an activation request without the cid;
        // otherwise an open-app request that includes it is sent.
        if (UserUtils.isFirstLaunch() || UserUtils.isDeviceNotActivated()) {
            request = new ActivateDeviceRequest(uid, deviceCode, mac, clientType, channelResNo);
        } else {
            request = new OpenAppRequest(getui, uid, deviceCode, mac, clientType, channelResNo);
        }

        ObjectRequest<DeviceResult> objectRequest = new ObjectRequest<>(request, DeviceResult.class, new OnRequestSimpleListener<DeviceResult>() {
            @Override
            public void onRequestSuccess(DeviceResult result) {
                handleDeviceResult(result);
            }

            private void handleDeviceResult(DeviceResult result) {
                Logger.info(logTag, "用户设备信息请求成功");
                result.getBody();
                onDeviceRequestDone();
                // Only success marks the device activated; an error leaves that state as it was.
                UserUtils.setDeviceActivated();
            }

            @Override
            public void onError(int errCode, String errMsg) {

                Logger.info(logTag, errMsg);
                onDeviceRequestDone();
            }

            private void onDeviceRequestDone() {
                // Both outcomes end here; unless the update dialog is showing, the update check
                // runs and any no-network dialog is dismissed.
                if (!mUpdateDialogShowing) {
                    checkUpdate();
                    if (mDialog != null)
                        mDialog.dismiss();
                }
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void sendLocation() {
        SendLocationRequest request = new SendLocationRequest();
        request.setUid(UserUtils.getUser().getId());
        // setLag gets the longitude and setLat the latitude.
        request.setLag(mLongitude);
        request.setLat(mLatitude);
        request.setPosition_city(mCity);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(request, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {
                handleSendLocationResult(result);
            }

            private void handleSendLocationResult(NullResult result) {
                Logger.info(logTag, "发送定位成功");
            }

            @Override
            public void onRequestError(int errCode, String errMsg) {
                Logger.info(logTag, errMsg);
            }

            @Override
            public void onRequestFail(int errCode, String errMsg) {
                Logger.info(logTag, errMsg);
            }
        }, this);
        volleyClient.addRequest(objectRequest);
    }

    private void reportPushMessage(long pushMsg) {
        PushMessageRequest request = new PushMessageRequest();
        request.setPushmsgid(pushMsg);
        request.setUid(UserUtils.getUid());
        // The activity itself is passed as the listener for the response.
        ObjectRequest<BaseResultBean> receiveRequest = new ObjectRequest<>(request, BaseResultBean.class, this);
        volleyClient.addRequest(receiveRequest);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the flash page enters the app whatever the result; mEntered turns repeat
        // calls into no-ops.
        enterApp();
    }
}
