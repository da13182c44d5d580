/*
 * Keeps one process-wide ZegoLiveRoom and brings its SDK up. login fetches app credentials over
 * HTTP, the success callback decodes them and calls initSdk, and token or init failures go through
 * scheduleRetry, which posts a TokenRetryCallback that calls login again after ten seconds, up to
 * ten times. The loginPending flag blocks a second token request while one is in flight. release
 * bumps loginGeneration so callbacks from earlier requests do nothing, tears the SDK down and
 * resets the retry budget.
 */
package com.dalvotix.bufu.onlive.av;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.params.ZegoTokenRequest;
import com.dalvotix.bufu.bean.http.results.ZegoTokenResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.tools.ServerConfig;
import com.dalvotix.bufu.tools.DelayedTaskScheduler;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.log.Logger;
import com.dalvotix.bufu.utils.ToastUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

public class ZegoLoginManager {
    /**
     * Double-checked locking in getInstance needs this volatile so another thread never sees a
     * half-built instance.
     */
    private static volatile ZegoLoginManager instance;
    private static String TAG = "LiveHelper AVLoginControl";
    private ZegoLiveRoom zegoRoom = null;
    private String userId = null;
    private String userName = null;
    /**
     * Retries since the last release; scheduleRetry stops at 10 and only release sets it back to
     * 0.
     */
    private int retryCount = 0;
    /**
     * Each token request captures this; release increments it so answers to older requests are
     * dropped.
     */
    private int loginGeneration = 0;
    private DelayedTaskScheduler retryTimer;
    /**
     * Set from login until initSdk, scheduleRetry or release clears it; while set, login does
     * nothing.
     */
    private boolean loginPending;
    /**
     * Set by loginWhenReady so a token failure shows a toast; cleared after that toast or by
     * initSdk.
     */
    private boolean loginRequested;
    private boolean sdkInitialized = false;
    private boolean testEnv;
    /**
     * Filled from the token response just before initSdk passes both to the SDK.
     */
    public long appId;
    public byte[] appSecret;

    private ZegoLoginManager() {
        loginRequested = false;
        zegoRoom = new ZegoLiveRoom();
        // User id and name are read here and read again before each SDK init, so a later account
        // change is picked up.
        userId = String.valueOf(UserUtils.getUserId());
        userName = UserUtils.getUserName();
    }

    public static ZegoLoginManager getInstance() {
        if (instance == null) {
            synchronized (ZegoLoginManager.class) {
                if (instance == null) {
                    instance = new ZegoLoginManager();
                }
            }
        }
        return instance;
    }


    /**
     * Cancels any waiting retry before asking for a token, so a direct call and a later timer call
     * don't both request one.
     */
    public void login() {
        if (!loginPending) {
            if (retryTimer != null) {
                retryTimer.cancelAll();
            }
            loginPending = true;
            requestToken();
        }
    }

    private void requestToken() {
        ZegoTokenRequest request = new ZegoTokenRequest();
        // Snapshot taken when the request starts; if release runs before the answer arrives, the
        // values differ and both callbacks return early.
        final int generation = loginGeneration;
        ObjectRequest objectRequest = new ObjectRequest<ZegoTokenResult>(request, ZegoTokenResult.class, new OnRequestSimpleListener<ZegoTokenResult>() {
            @Override
            public void onRequestSuccess(ZegoTokenResult result) {
                handleTokenResult(result);
            }

            public void handleTokenResult(ZegoTokenResult result) {
                if (generation != loginGeneration) {
                    return;
                }
                appId = Long.valueOf(result.getBody().getAppid());
                appSecret = hexToBytes(result.getBody().getApp_secret());
                initSdk(CustomApplication.getAppContext());
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (generation != loginGeneration) {
                    return;
                }
                onTokenFailed();
            }
        });
        VolleyClient.getInstance().addRequest(objectRequest);
    }

    /**
     * Reaching here ends the token phase, so waiting retries are cancelled and both request flags
     * cleared before setUser and initSDK run.
     */
    public void initSdk(Context context) {
        if (retryTimer != null) {
            retryTimer.cancelAll();
        }
        retryTimer = null;
        loginPending = false;
        loginRequested = false;
        userId = String.valueOf(UserUtils.getUserId());
        userName = UserUtils.getUserName();
        ZegoLiveRoom.setUser(userId, userName);
        // Any environment other than 2 turns on the SDK test environment.
        if (ServerConfig.getCurrentEnv() != 2) {
            testEnv = true;
        } else {
            testEnv = false;
        }
        ZegoLiveRoom.setTestEnv(testEnv);
        ZegoLiveRoom.enableCheckPoc(false);
        ZegoLiveRoom.requireHardwareDecoder(false);
        ZegoLiveRoom.requireHardwareEncoder(false);
        // On failure a retry is scheduled, which fetches a new token before trying init again;
        // sdkInitialized stays false.
        if (!zegoRoom.initSDK(appId, appSecret, context)) {
            ToastUtils.show("直播SDK初始化失败!");
            scheduleRetry();
        } else {
            sdkInitialized = true;
        }
        // The AV config is applied whether or not init succeeded.
        ZegoAvConfig avConfig = new ZegoAvConfig(3);
        zegoRoom.setAVConfig(avConfig);
    }

    /**
     * Clears loginPending so the callback's login call can go ahead. Example: with retryCount at 9
     * one more retry is posted and the count becomes 10; the next failure schedules nothing, and
     * only release or a direct login call starts again.
     */
    private void scheduleRetry() {
        loginPending = false;
        if (retryCount < 10) {
            Logger.log(TAG, "重新连接即构直播");
            retryCount++;
            if (retryTimer == null) {
                retryTimer = DelayedTaskScheduler.create();
            }
            retryTimer.post(TokenRetryCallback.create(this), 10000L);
        }
    }

    /**
     * If a token request is already pending, only the flag is set and the running request
     * continues.
     */
    public void loginWhenReady() {
        loginRequested = true;
        login();
    }

    /**
     * The retry is scheduled first; the toast then appears at most once per loginWhenReady call.
     */
    private void onTokenFailed() {
        scheduleRetry();
        if (loginRequested) {
            loginRequested = false;
            ToastUtils.show("加载模块失败，请重试！");
        }
    }

    /**
     * Bumping the generation first turns any token answer still in flight into a no-op, so it
     * cannot re-init the SDK after unInitSDK.
     */
    public void release() {
        loginGeneration++;
        if (retryTimer != null) {
            retryTimer.cancelAll();
        }
        retryTimer = null;
        loginPending = false;
        zegoRoom.unInitSDK();
        this.retryCount = 0;
        this.sdkInitialized = false;
    }

    public ZegoLiveRoom getZegoRoom() {
        return zegoRoom;
    }


    /**
     * Reads the current account id on each call rather than the cached userId.
     */
    public long getUserIdLong() {
        return UserUtils.getUserId();
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * True only if no retry has been scheduled since the last release.
     */
    public boolean hasNoRetries() {
        return retryCount == 0;
    }

    // Parses a comma-separated list of hex bytes, e.g. "0x1a, 0x2b".
    @SuppressLint({"DefaultLocale", "NewApi"})
    private byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty())
            return null;
        // Lowercasing first lets "0X" prefixes be stripped too. Example: " 0xA,0x1f" becomes
        // "a,1f", giving bytes 10 and 31.
        hexString = hexString.toLowerCase().replaceAll(" ", "").replaceAll("0x", "");
        String[] hexStrArray = hexString.split(",");
        int bytes_len = hexStrArray.length;
        byte[] bytes = new byte[bytes_len];
        for (int i = 0; i < bytes_len; ++i) {
            // A one-digit entry becomes the low nibble; longer entries use only their first two
            // characters.
            if (hexStrArray[i].length() == 1) {
                bytes[i] = hexCharToNibble(hexStrArray[i].charAt(0));
            } else {
                bytes[i] = (byte) ((hexCharToNibble(hexStrArray[i].charAt(0)) << 4)
                        | hexCharToNibble(hexStrArray[i].charAt(1)));
            }
        }
        return bytes;
    }

    private byte hexCharToNibble(char c) {
        // The digit's position in the string, 0 to 15, is its nibble value.
        return (byte) "0123456789abcdef".indexOf(c);
    }
}
