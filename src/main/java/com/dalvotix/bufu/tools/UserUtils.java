package com.dalvotix.bufu.tools;

import android.content.Context;

import com.dalvotix.bufu.bean.http.bean.UserInfoBean;

/**
 * 用户信息工具
 * The session helpers live in UserInfoHolder; this class adds the other names its callers use
 * for the same things.
 */
public class UserUtils extends UserInfoHolder {

    private static boolean goldBoxDismissed;

    public static long getUid() {
        return getUserId();
    }

    public static UserInfoBean getUser() {
        return getUserInfo();
    }

    public static String getUserName() {
        return getNickName();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 是否登录，如没有直接登录
     */
    public static boolean isLogin(boolean login) {
        return checkLoggedIn(login);
    }

    /**
     * 是否登录，如没有直接登录同时吐司提示
     */
    public static boolean isLogin(Context context) {
        return checkLoggedInWithToast(context);
    }

    public static boolean checkLogin(boolean login) {
        return checkLoggedIn(login);
    }

    public static boolean checkLogin(Context context) {
        return checkLoggedInWithToast(context);
    }

    public static boolean needLogin() {
        return !isLoggedIn();
    }

    public static void toLogin() {
        showLogin();
    }

    public static void toLogin(Context context, boolean intoReceiveCoin) {
        showLoginPage(intoReceiveCoin);
    }

    /**
     * Already logged in: the login page is not needed, the open screens refresh their data.
     */
    public static void handleLoggedIn() {
        EventBusPoster.postLoginSuccess(0);
    }

    /**
     * The main screen restarted after a logout with isLogin (see logout) opens the login page.
     */
    public static void afterLogin() {
        showLogin();
    }

    /**
     * A stored profile found at start counts as a login.
     */
    public static void refreshUser() {
        if (getUserId() != 0) {
            onLoginSuccess();
        }
    }

    public static void release(Context context) {
        cancelNotifications(context);
    }

    public static void openUserPage(Context context, long userId) {
        openSpace(context, userId);
    }

    public static void openUserPage(Context context, Long userId) {
        openSpace(context, userId);
    }

    public static void openUserSpace(Context context, long userId) {
        openSpace(context, userId);
    }

    public static void openUserSpace(Context context, Long userId) {
        openSpace(context, userId);
    }

    public static void startUserPage(Context context, long userId) {
        openSpace(context, userId);
    }

    public static void showUserInfo(Context context, long userId) {
        openSpace(context, userId);
    }

    public static void openTagPage(Context context, long userId) {
        openSpace(context, userId);
    }

    public static void applyNickName(Context context, String nick) {
        requireNickName(context, nick);
    }

    public static boolean isVersionChanged() {
        return isNewVersion();
    }

    public static void setSplashShown() {
        onVersionUpdated();
    }

    public static boolean isDeviceNotActivated() {
        return !SpUtil.getBoolean("deviceActivated", false);
    }

    public static void setDeviceActivated() {
        SpUtil.putBoolean("deviceActivated", true);
    }

    /**
     * The gold box of a live room, once closed, stays closed until the app restarts.
     */
    public static boolean isGoldBoxDismissed() {
        return goldBoxDismissed;
    }

    public static void setGoldBoxDismissed(boolean dismissed) {
        goldBoxDismissed = dismissed;
    }

    /**
     * 退出登录并回到首页，isLogin 为 true 时首页打开登录页
     */
    public static void logout(Context context, boolean isLogin) {
        restartMainWithLogin(context, isLogin);
    }
}
