/*
 * Holds one shared map of common request parameters, built lazily on first use. Version, device
 * code, login type and channel are fixed at construction, while token and uid are loaded from
 * UserUtils only when present. getParams retries loading whichever auth value is missing. setToken
 * overwrites the token, and clearAuth drops both so that the next getParams call reloads them.
 */
package com.dalvotix.bufu.tools.video;

import android.app.Application;
import android.text.TextUtils;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.tools.DeviceInfo;
import com.dalvotix.bufu.tools.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    private static volatile RequestParams instance;
    private Map<String, String> params;

    public static RequestParams getInstance() {
        // Double-checked locking: the volatile field lets other threads see the fully built
        // instance, and the second check inside the lock stops two threads from both constructing
        // one.
        if (instance == null) {
            synchronized (RequestParams.class) {
                if (instance == null) {
                    instance = new RequestParams();
                }
            }
        }
        return instance;
    }

    private RequestParams() {
        params = new HashMap<>();
        Application application = CustomApplication.getInstance().getApplication();
        params.put("version", String.valueOf(DeviceInfo.getAppVersionName(application)));
        params.put("machinecode", DeviceInfo.getDeviceId());
        params.put("logintype", "android");
        params.put("channel", DeviceInfo.getUmengChannel(application));
        loadToken();
        loadUid();
    }

    public Map<String, String> getParams() {
        if (!params.containsKey("token")) {
            loadToken();
        }
        if (!params.containsKey("uid")) {
            loadUid();
        }
        return params;
    }

    private void loadToken() {
        String token = UserUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
    }

    private void loadUid() {
        long uid = UserUtils.getUserId();
        // A uid of 0 counts as no user, so the key stays absent and getParams tries again on a
        // later call.
        if (uid != 0) {
            params.put("uid", String.valueOf(uid));
        }
    }

    public void setToken(String token) {
        params.put("token", token);
    }

    public void clearAuth() {
        params.remove("token");
        params.remove("uid");
    }

}
