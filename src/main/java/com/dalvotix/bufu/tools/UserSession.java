/*
 * A process-wide holder of the current user's profile, the login flag, a forced-offline notice and
 * two reload flags. The profile is backed by the UserBean JSON string in preferences. It loads
 * when the instance is created and reloads whenever the field is null. getUserInfo yields the
 * parsed stored user, or a new empty UserInfoBean when nothing is stored. The login flag lives
 * only in memory here; UserInfoHolder mirrors it to preferences.
 */
package com.dalvotix.bufu.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvotix.bufu.bean.ForcedOfflineBean;
import com.dalvotix.bufu.bean.http.bean.UserInfoBean;

public class UserSession {
    /**
     * volatile, together with the double check in getInstance, publishes one shared instance. The
     * constructor is public, however, so new UserSession() gives a separate copy.
     */
    private static volatile UserSession instance;

    /**
     * Starts false in every new instance; nothing in this class reads the stored isLogin value.
     */
    private boolean loggedIn = false;
    private UserInfoBean userInfo;
    private ForcedOfflineBean forcedOfflineBean;
    private long forcedOfflineTime;
    private boolean needReload;
    private boolean needRefresh;

    /**
     * These static shortcuts go through getInstance().getUserInfo(), so any of them may trigger a
     * load from preferences.
     */
    public static long getUserId() {
        return getInstance().getUserInfo().getId();
    }

    public static long getUid() {
        return getUserId();
    }

    public static UserInfoBean getUser() {
        return getInstance().getUserInfo();
    }

    /**
     * 请求用的当前时刻（毫秒）
     */
    public static long getTime() {
        return System.currentTimeMillis();
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public UserSession() {
        loadUserInfo();
    }

    public void setUserInfo(UserInfoBean userInfo) {
        // Null is ignored, so this cannot clear the profile; clearUserInfo does that.
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
    }

    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            loadUserInfo();
        }
        return userInfo;
    }

    private void loadUserInfo() {
        // An absent key yields the empty-string default, which gives an empty bean instead of a
        // parse.
        String json = (String) SpUtil.getParam("UserBean", (Object) "");
        if (TextUtils.isEmpty(json)) {
            userInfo = new UserInfoBean();
        } else {
            userInfo = JSON.parseObject(json, UserInfoBean.class);
        }
    }

    /**
     * The stored UserBean is nulled before the reload, so the profile read back comes from the
     * cleared key, not from the old user.
     */
    public void clearUserInfo() {
        userInfo = null;
        SpUtil.putParam("UserBean", (Object) null);
        loadUserInfo();
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public ForcedOfflineBean getForcedOfflineBean() {
        return forcedOfflineBean;
    }

    public void setForcedOfflineBean(ForcedOfflineBean forcedOfflineBean) {
        this.forcedOfflineBean = forcedOfflineBean;
    }

    public long getForcedOfflineTime() {
        return forcedOfflineTime;
    }

    public void setForcedOfflineTime(long forcedOfflineTime) {
        this.forcedOfflineTime = forcedOfflineTime;
    }

    public boolean getNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public boolean getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Copies each listed field from the given bean onto the current profile, fetching it through
     * getUserInfo on each line. Fields not listed keep their old values. Nothing is saved to
     * preferences, and a null argument throws.
     */
    public void copyUserInfo(UserInfoBean userInfo) {
        getUserInfo().setAge(userInfo.getAge());
        getUserInfo().setAnumber(userInfo.getAnumber());
        getUserInfo().setArea_name(userInfo.getArea_name());
        getUserInfo().setAvatars_url(userInfo.getAvatars_url());
        getUserInfo().setBg_url(userInfo.getBg_url());
        getUserInfo().setBirthday(userInfo.getBirthday());
        getUserInfo().setCid(userInfo.getCid());
        getUserInfo().setCity_name(userInfo.getCity_name());
        getUserInfo().setDisagree_no(userInfo.getDisagree_no());
        getUserInfo().setEnjoy_num(userInfo.getEnjoy_num());
        getUserInfo().setFnumber(userInfo.getFnumber());
        getUserInfo().setId(userInfo.getId());
        getUserInfo().setIs_moke(userInfo.getIs_moke());
        getUserInfo().setLag(userInfo.getLag());
        getUserInfo().setLat(userInfo.getLat());
        getUserInfo().setLag(userInfo.getLag());
        getUserInfo().setLevel(userInfo.getLevel());
        getUserInfo().setMatch_number(userInfo.getMatch_number());
        getUserInfo().setMnumber(userInfo.getMnumber());
        getUserInfo().setMobile(userInfo.getMobile());
        getUserInfo().setNick_name(userInfo.getNick_name());
        getUserInfo().setName_zh(userInfo.getName_zh());
        getUserInfo().setPassword(userInfo.getPassword());
        getUserInfo().setPnumber(userInfo.getPnumber());
        getUserInfo().setProvince_name(userInfo.getProvince_name());
        getUserInfo().setRegister_time(userInfo.getRegister_time());
        getUserInfo().setSex(userInfo.getSex());
        getUserInfo().setSignature(userInfo.getSignature());
        getUserInfo().setSns_account(userInfo.getSns_account());
        getUserInfo().setStatus(userInfo.getStatus());
        getUserInfo().setTnumber(userInfo.getTnumber());
        getUserInfo().setCoin(userInfo.getCoin());
        getUserInfo().setCoin_sum(userInfo.getCoin_sum());
        getUserInfo().setPush_status(userInfo.getPush_status());
        getUserInfo().setWx_status(userInfo.getWx_status());
        getUserInfo().setContact_mobile(userInfo.getContact_mobile());
        getUserInfo().setAuth(userInfo.getAuth());
        getUserInfo().setFu_sum(userInfo.getFu_sum());
        getUserInfo().setApp_coin_sum(userInfo.getApp_coin_sum());
        getUserInfo().setPush_live_status(userInfo.getPush_live_status());
        getUserInfo().setVip_day(userInfo.getVip_day());
        getUserInfo().setAuth_image(userInfo.getAuth_image());
    }
}
