/*
 * Sends one fire-and-forget start record with device id, channel, platform "android", system
 * version, user and model. No listener is attached, so the result is ignored.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.bean.http.params.LoginRecordRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;

/**
 * 统计：进入主页时向服务器记一次启动（设备、渠道、系统版本、用户）
 */
public class StatisticsHelper {

    public static void init() {
        Context context = CustomApplication.getAppContext();
        // A logged-out user is sent as null, not 0.
        Long userId = UserUtils.isLogin() ? UserUtils.getUserId() : null;
        LoginRecordRequest request = new LoginRecordRequest(DeviceInfo.getDeviceId(), DeviceInfo.getUmengChannel(context),
                "android", DeviceInfo.getOsVersion(), userId, DeviceInfo.getDeviceModel());
        VolleyClient.getInstance().addRequest(new ObjectRequest<>(request, NullResult.class));
    }
}
