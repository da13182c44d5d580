/*
 * A process-wide singleton that logs the user into Tencent IM and then hands the credentials to
 * the AV layer. A login runs fetchLoginInfo, which requests the nick name, avatar URL and user
 * signature from the server, then imLogin, then onImLoggedIn. onImLoggedIn passes the signature to
 * QavsdkControl and sets imLoggedIn. A failure at either step goes to onLoginInfoFailed, which
 * schedules a delayed retry through LoginRetryCallback. loginInProgress keeps only one flow
 * active, and reportFailure makes a user-triggered attempt show one toast on failure.
 */
package com.dalvotix.bufu.onlive.av;

import android.content.Context;

import com.dalvotix.bufu.bean.http.results.LiveIMUserResult;
import com.dalvotix.bufu.http.OnRequestSimpleListener;
import com.dalvotix.bufu.onlive.helper.LiveRoomRequests;
import com.dalvotix.bufu.tools.DelayedRunner;
import com.dalvotix.bufu.tools.UserUtils;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;
import com.tencent.TIMCallBack;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.tencent.av.sdk.AVContext;

public class AvLoginControl {
    public static final int SDK_APP_ID = 1400008748;
    public static final int ACCOUNT_TYPE = 4507;

    public static final String VERSION = "1.0";

    private static volatile AvLoginControl instance = null;
    private static String TAG = "LiveHelper AVLoginControl";

    //To avoid login retry too fast, we introduce a timer to do the retry after some delay.
    //To avoid multiple login flows at same time, use loginInProgress to control.
    private boolean loginInProgress;
    private DelayedRunner retryTimer;
    private int retryCount = 0;

    private String avatarUrl;
    private String nickName;

    private String userSig;
    private boolean imLoggedIn = false;

    private boolean reportFailure = false;

    /**
     * Double-checked locking. The volatile field lets other threads see the instance only once it
     * is fully constructed.
     */
    public static AvLoginControl getInstance() {
        if (null == instance) {
            synchronized (AvLoginControl.class) {
                if (null == instance) {
                    instance = new AvLoginControl();
                }
            }
        }
        return instance;
    }

    public void initSdk(Context context) {
        // init sdk
        TIMManager.getInstance().setLogPrintEanble(false);    // 日志打印关闭
        TIMManager.getInstance().disableBeaconReport();
        TIMManager.getInstance().setLogLevel(TIMLogLevel.OFF);    // 日志打印关闭
        // init runs after the logging and beacon switches are set.
        TIMManager.getInstance().init(context);
    }

    public void registerUserStatusListener() {
        // 注册监听用户登录状态的监听器
        TIMUserStatusListener userStatusListener = new TIMUserStatusListener() {
            // 被其他地方登录
            @Override
            public void onForceOffline() {
                // 强制下线
                ConditionalLogger.trace(TAG, "onForceOffline->entered!");
                forceLogout();
            }

            // 登录票据过期
            @Override
            public void onUserSigExpired() {
                // 票据过期，需要重新登录
                ConditionalLogger.trace(TAG, "onUserSigExpired->entered!");
                // Logout completes asynchronously, so the fresh signature fetch starts without
                // waiting for it to finish.
                forceLogout();
                fetchLoginInfo();
            }
        };
        TIMManager.getInstance().setUserStatusListener(userStatusListener);

        // Starts the first login attempt as soon as the listener is installed.
        fetchLoginInfo();
    }

    private void scheduleRelogin() {
        // Clearing loginInProgress before the delay lets the retry's fetchLoginInfo pass its
        // guard.
        loginInProgress = false;
        // Retries are capped at 10 counted attempts, 10 seconds apart. retryCount resets on each
        // successful login and on logout, so after ten failed attempts in a row nothing retries
        // automatically until a login succeeds or a logout happens.
        if (retryCount < 10) {
            ConditionalLogger.notice(TAG, "重新连接腾讯互动直播");
            retryCount++;
            // Created lazily; onImLoggedIn sets it to null, so a later series of failures gets a
            // new runner.
            if (null == retryTimer) {
                retryTimer = DelayedRunner.newInstance();
            }
            // When it fires, the callback runs fetchLoginInfo again, restarting the whole flow
            // with a fresh signature.
            retryTimer.postDelayed(LoginRetryCallback.create(this), 10000L);
        }
    }

    /**
     * Starts login and shows a toast if fetching the login info fails.
     */
    public void requestLogin() {
        // The first failure consumes the flag, so later automatic retries fail without a toast.
        reportFailure = true;
        fetchLoginInfo();
    }

    public void fetchLoginInfo() {
        // While a flow is running, extra calls are dropped rather than queued.
        if (loginInProgress) {
            return;
        }
        if (retryTimer != null) {
            // Cancels a pending retry so it cannot start a second flow after this one.
            retryTimer.cancelAll();
        }
        loginInProgress = true;
        LiveRoomRequests.getLiveImUser(new OnRequestSimpleListener() {
            @Override
            public void onRequestSuccess(Object result) {
                applyLoginInfo((LiveIMUserResult) result);
            }

            public void applyLoginInfo(LiveIMUserResult result) {
                nickName = result.getBody().getNick_name();
                avatarUrl = result.getBody().getAvatars_url();
                userSig = result.getBody().getSig();
                // loginInProgress stays true until imLogin either succeeds or reaches
                // onLoginInfoFailed.
                imLogin();
            }

            @Override
            public void onError(int code, String message) {
                onLoginInfoFailed();
            }
        });
    }

    private void onLoginInfoFailed() {
        scheduleRelogin();
        if (reportFailure) {
            reportFailure = false;
            ToastHelper.showShort("加载模块失败，请重试！");
        }
    }

    public void forceLogout() {
        // The local state is reset only in onImLoggedOut, which runs after a successful logout.
        imLogout();
    }

    public void imLogin() {
        ConditionalLogger.notice(TAG, "start login imLogin");

        TIMUser user = new TIMUser();
        user.setAccountType(getAccountTypeString());
        user.setAppIdAt3rd(getSdkAppIdString());
        // The identifier is the current user id as a decimal string, the same value later passed
        // to the AV start parameters.
        user.setIdentifier(getIdentifier());

        TIMManager.getInstance().login(SDK_APP_ID, user, userSig, new TIMCallBack() {
            //登录失败
            @Override
            public void onError(int code, String desc) {
                ConditionalLogger.alert(TAG, "IMLogin fail ：" + code + " msg " + desc);
                // An IM login failure takes the same retry path as a fetch failure, so the retry
                // also fetches a new signature.
                onLoginInfoFailed();
            }

            //登录成功
            @Override
            public void onSuccess() {
                retryCount = 0;
                ConditionalLogger.notice(TAG, "IMLogin succ !");
                onImLoggedIn();
                ConditionalLogger.notice(TAG, "腾讯互动直播SDK Version = " + AVContext.getVersion());
            }
        });
    }

    public void imLogout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                ConditionalLogger.alert(TAG, "IMLogout fail ：" + code + " msg " + desc);
            }

            @Override
            public void onSuccess() {
                ConditionalLogger.notice(TAG, "IMLogout succ !");
                // Only a successful logout releases the AV control; on failure imLoggedIn keeps
                // its old value.
                onImLoggedOut();
            }
        });
    }

    private void onImLoggedIn() {
        if (retryTimer != null) {
            retryTimer.cancelAll();
        }
        retryTimer = null;
        loginInProgress = false;
        reportFailure = false;

        // Uses the userSig just fetched; imLoggedIn turns true only after the start params are set.
        // ACCOUNT_TYPE + "" equals getAccountTypeString().
        QavsdkControl.getInstance().setStartParams(SDK_APP_ID, ACCOUNT_TYPE + "", getIdentifier(), userSig);
        // The start parameters are set before imLoggedIn becomes true.
        QavsdkControl.getInstance().getRoomId();
        imLoggedIn = true;
    }


    public void onImLoggedOut() {
        // Resetting retryCount here restores the full set of automatic retries for the next login.
        QavsdkControl.getInstance().release();
        retryCount = 0;
        imLoggedIn = false;
    }


    public String getSdkAppIdString() {
        return String.valueOf(SDK_APP_ID);
    }

    public String getAccountTypeString() {
        return String.valueOf(ACCOUNT_TYPE);
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getIdentifier() {
        return String.valueOf(UserUtils.getUserId());
    }

    public boolean isImLoggedIn() {
        return imLoggedIn;
    }

    /**
     * True before the first failure and again after a successful login or a logout.
     */
    public boolean isRetryCountZero() {
        return retryCount == 0;
    }
}
