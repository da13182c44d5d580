/*
 * Static helpers around the current user: profile getters, login and logout, opening the login or
 * profile screens, and first-launch and version flags kept in preferences. saveUserInfo runs the
 * login path: it stores the profile, sets the logged-in flag, posts events, loads task status and
 * calls onShow on each tracked activity. logout undoes this: it cancels requests, hides
 * activities, nulls stored keys and resets the session. Profile getters go through
 * UserSession.getUserInfo, which reloads from preferences whenever its profile is null.
 */
package com.dalvotix.bufu.tools;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.WindowManager;

import com.blankj.utilcode.utils.AppUtils;
import com.dalvotix.bufu.R;
import com.dalvotix.bufu.activity.ActivityStack;
import com.dalvotix.bufu.activity.BaseActivity;
import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.activity.MainActivity;
import com.dalvotix.bufu.bean.ForcedOfflineBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.onlive.av.AvLoginControl;
import com.dalvotix.bufu.space.activity.OtherSpaceActivity;
import com.dalvotix.bufu.tools.video.RequestParams;
import com.dalvotix.bufu.user.activity.LoginHorizontalActivity;
import com.dalvotix.bufu.user.activity.LoginInfoActivity;
import com.dalvotix.bufu.user.activity.LoginOtherActivity;
import com.dalvotix.bufu.utils.ToastHelper;
import com.dalvotix.bufu.utils.log.ConditionalLogger;

import java.util.List;

/**
 * 用户信息工具
 */
public class UserInfoHolder {

    private static final String TAG = "UserUtils";

    /**
     * 显示被迫下线
     */
    public static void showForcedOffline(String msg) {
        // Acts only on a pending forced-offline notice. The notice is cleared afterwards whether
        // or not the dialog showed, so each notice is handled once.
        if (UserSession.getInstance().getForcedOfflineBean() != null) {
            long uid = UserSession.getInstance().getForcedOfflineBean().getUserId();
            // The dialog appears only when the notice names the current user and the session is
            // still logged in; a notice for another account is dropped.
            if ((getUserId() == uid)&&UserSession.getInstance().isLoggedIn()) {
                // Logout and the MainActivity restart happen before the dialog is built. The
                // dialog uses the application context, so it gets the system-alert window type in
                // order to show without an activity window.
                UserInfoHolder.restartMainWithLogin(CustomApplication.getAppContext(), true);
                AlertDialog.Builder builder = new AlertDialog.Builder(CustomApplication.getAppContext());
                builder.setTitle("注意").setMessage(msg).setCancelable(false).
                        setPositiveButton("退出", ExitClickListener.getListener()).
                        setNegativeButton("重新登录", ReloginClickListener.getListener());
                AlertDialog dialog = builder.create();
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            }
            UserSession.getInstance().setForcedOfflineBean((ForcedOfflineBean) null);
        }
    }


    public static void restartMain(Context context) {
        restartMainWithLogin(context, false);
    }

    /**
     * Steps run in this order: log out, clear notifications, then start MainActivity in a new task
     * with isCancel set and isLogin passed on. The new-task flag lets a non-activity context start
     * it.
     */
    public static void restartMainWithLogin(Context context, boolean isLogin) {
        UserInfoHolder.logout();
        cancelNotifications(context);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isCancel", true);
        intent.putExtra("isLogin", isLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void cancelNotifications(Context context) {
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queued requests are cancelled and activities hidden while the old user is still loaded. Next
     * the stored profile, social tokens and task data are nulled. Last, the session and the
     * request auth are reset.
     */
    public static void logout() {
        AvLoginControl.getInstance().forceLogout();
        List<BaseActivity> list = ActivityStack.getInstance().getActivities();
        for (BaseActivity activity : list) {
            VolleyClient.getInstance().cancelAll(activity);
            activity.onHide();
        }
        SpUtil.putParam("UserBean", (Object) null);
        SpUtil.putParam("weibo_token", (Object) null);
        SpUtil.putParam("weibo_account", (Object) null);
        SpUtil.putParam("TaskBean", (Object) null);
        TaskManager.getInstance().reset();
        UserSession.getInstance().clearUserInfo();
        RequestParams.getInstance().clearAuth();
        ConditionalLogger.log(TAG, "用户注销");
    }

    public static UserInfoBean getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }

    /**
     * Falls back to a fixed default nickname when the stored one is null or empty.
     */
    public static String getNickName() {
        String nickName = UserSession.getInstance().getUserInfo().getNick_name();
        if (TextUtils.isEmpty(nickName)) {
            nickName = "不服来战";
        }
        return nickName;
    }

    /**
     * A logged-out session holds a freshly created UserInfoBean, so this returns that bean's
     * default id.
     */
    public static long getUserId() {
        return UserSession.getInstance().getUserInfo().getId();
    }

    /**
     * Never returns null: a missing token becomes the empty string.
     */
    public static String getToken() {
        String token = UserSession.getInstance().getUserInfo().getToken();
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    /**
     * Any positive vip_day counts as VIP; zero or a negative value does not.
     */
    public static boolean isVip() {
        return UserSession.getInstance().getUserInfo().getVip_day() > 0;
    }

    public static void onLoginSuccess() {
        ConditionalLogger.log(TAG, UserSession.getInstance().getUserInfo().toString());
        setLoggedIn(true);
        AvLoginControl.getInstance().registerUserStatusListener();
    }

    /**
     * 保存登录结果
     */
    public static void saveUserInfo(UserInfoBean userInfo) {
        // setUserInfo ignores null, but the next line dereferences userInfo, so a null argument
        // throws.
        UserSession.getInstance().setUserInfo(userInfo);
        userInfo.saveToSP();
        onLoginSuccess();
        EventBusPoster.postConnectRong(0);
        EventBusPoster.postLoginSuccess(0);
        // Runs after the session holds the new user, because fetchTaskStatus reads the user id
        // when it builds its request.
        TaskDoneLoader.fetchTaskStatus();
        for (BaseActivity activity : ActivityStack.getInstance().getActivities()) {
            activity.onShow();
        }
    }

    /**
     * Keeps the in-memory flag and the stored isLogin preference in step.
     */
    public static void setLoggedIn(boolean isLogin) {
        UserSession.getInstance().setLoggedIn(isLogin);
        SpUtil.putBoolean("isLogin", isLogin);
    }

    /**
     * 是否登录
     */
    public static boolean isLoggedIn() {
        return checkLoggedIn(false);
    }

    /**
     * 是否登录，如没有直接登录
     */
    public static boolean checkLoggedIn(boolean login) {
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        if (!loggedIn && login) {
            UserInfoHolder.showLogin();
        }
        return loggedIn;
    }

    /**
     * 是否登录，如没有直接登录同时吐司提示
     */
    public static boolean checkLoggedInWithToast(Context mContext) {
        // Passing true means a logged-out user is sent to the login screen and is also shown a
        // toast.
        boolean loggedIn = UserInfoHolder.checkLoggedIn(true);
        if (!loggedIn) {
            ToastHelper.showShort(mContext.getResources().getString(R.string.not_long_tip));
        }
        return loggedIn;
    }

    public static void openSpace(Context context, Long userId) {
        if (userId != null) {
            openSpace(context, userId.longValue());
        }
    }

    /**
     * Your own id only shows a toast. Any other id opens OtherSpaceActivity with the id as a long
     * extra named id.
     */
    public static void openSpace(Context context, long userId) {
        if (userId == UserInfoHolder.getUserId()) {
            ToastHelper.showShort("哎呀，别点自己，这里进不去啦！");
        } else {
            Intent intent = new Intent(context, OtherSpaceActivity.class);
            intent.putExtra("id", userId);
            context.startActivity(intent);
        }
    }


    public static void showLogin() {
        showLoginPage(false);
    }

    public static void showLoginPage(boolean intoReceiveCoin) {
        // The static isShowing flag blocks a second login screen. It is set here and never cleared
        // in this class.
        if (!LoginOtherActivity.isShowing) {
            LoginOtherActivity.isShowing = true;
            Context ctx = CustomApplication.getAppContext();
            Intent intent;
            // The landscape login screen is chosen only when the live main screen is on top in
            // landscape; a null top activity counts as not landscape.
            if (ActivityStack.getInstance().isLiveMainTop()
                    && isLandscape(ActivityStack.getInstance().getTopActivity())) {
                intent = new Intent(ctx, LoginHorizontalActivity.class);
            } else {
                intent = new Intent(ctx, LoginOtherActivity.class);
            }
            intent.putExtra("intoReceiveCoin", intoReceiveCoin);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }


    public static void requireNickName(Context context, String nick) {
        if (TextUtils.isEmpty(nick)) {
            ToastHelper.showShort("亲，您还没有设置用户昵称，请完善资料哦！");
            Intent intent = new Intent(context, LoginInfoActivity.class);
            context.startActivity(intent);
        }
    }

    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A missing stored version counts as 0, so any positive version code reports new until
     * onVersionUpdated stores it. For example, stored 12 with installed 13 gives true.
     */
    public static boolean isNewVersion() {
        Integer currentVersion = (Integer) com.orhanobut.hawk.Hawk.get("currentVersion");
        if (currentVersion == null) {
            currentVersion = 0;
        }
        int versionCode = AppUtils.getAppVersionCode(CustomApplication.getAppContext());
        if (versionCode > currentVersion) {
            return true;
        }
        return false;
    }

    public static boolean isFirstLaunch() {
        // Defaults to true, so a device with no stored flag counts as a first launch.
        return SpUtil.getBoolean("first", true);
    }

    public static void onVersionUpdated() {
        setFirstLaunch(false);
        com.orhanobut.hawk.Hawk.put("currentVersion", Integer.valueOf(AppUtils.getAppVersionCode(CustomApplication.getAppContext())));
    }

    public static void setFirstLaunch(boolean isFirst) {
        SpUtil.putParam("first", isFirst);
    }


    /**
     * Defaults to false and becomes true once markFirstOpenApp runs; nothing here sets it back.
     */
    public static boolean isFirstOpenApp() {
        return SpUtil.getBoolean("isFirstOpenApp", false);
    }

    public static void markFirstOpenApp() {
        SpUtil.putParam("isFirstOpenApp", true);
    }

    public static void setFirstLaunchFlag(boolean isFirst) {
        SpUtil.putParam("first", isFirst);

    }
}
