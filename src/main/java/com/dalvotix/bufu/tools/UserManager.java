/*
 * A singleton on top of UserUtils that stores the current profile in UserSession and can also
 * write it to preferences. It keeps two values of its own: the time the instance was created and a
 * preselected tag id. Its static methods only forward to inherited session helpers under other
 * names.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;
import android.content.Intent;

import com.dalvotix.bufu.bean.http.bean.UserInfoBean;

/**
 * 当前用户；会话方法来自 {@link UserUtils}，另记本次启动的时刻和发视频时预选的标签
 */
public class UserManager extends UserUtils {

    private static volatile UserManager instance;

    /**
     * Set once, when getInstance first builds the object, not at login, so it marks the first use
     * in this process.
     */
    private final long loginTime = System.currentTimeMillis();
    /**
     * Starts at 0; both setCurrentId and setCurrentTagId write it.
     */
    private long selectedTagId;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 本次使用开始的时刻（毫秒）
     */
    public long getLoginTime() {
        return loginTime;
    }

    /**
     * 发视频时预选的标签，0 为没有
     */
    public long getSelectedTagId() {
        return selectedTagId;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        UserSession.getInstance().setUserInfo(userInfo);
    }

    /**
     * 保存用户资料，同时写入偏好设置
     */
    public void save(UserInfoBean userInfo) {
        // setUserInfo only updates the session; save also calls saveToSP on the bean.
        UserSession.getInstance().setUserInfo(userInfo);
        userInfo.saveToSP();
    }

    public void setNeedRefresh(boolean needRefresh) {
        UserSession.getInstance().setNeedRefresh(needRefresh);
    }

    /**
     * 发视频时预选的标签，0 为没有
     */
    public void setCurrentId(long tagId) {
        selectedTagId = tagId;
    }

    public void setCurrentTagId(long tagId) {
        setCurrentId(tagId);
    }

    public static UserInfoBean getCurrentUser() {
        return getUserInfo();
    }

    public static long getCurrentUserId() {
        return getUserId();
    }

    public static long getLoginUid() {
        return getUserId();
    }

    public static void openUserHome(Context context, long userId) {
        openSpace(context, userId);
    }

    /**
     * 没登录时打开 loginActivity 并返回 true
     */
    public static boolean needLogin(Context context, Class<?> loginActivity) {
        if (isLoggedIn()) {
            return false;
        }
        // The login screen is started, but this method does not wait for it; the true result tells
        // the caller to stop.
        context.startActivity(new Intent(context, loginActivity));
        return true;
    }
}
