package com.dalvotix.bufu.tools;

import android.content.Context;

import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;

/**
 * 参加活动前检查用户能否发布作品；需要先填写个人信息时由 {@link ElectionShareHelper} 打开填写信息页，
 * 填写完成后以 "sendWhiteInfo" 发回调用方的请求码
 */
public class UserCheckHelper {

    public interface CheckListener {
        void onChecked();
    }

    public static void check(Context context, Long activityId, final CheckListener listener, Object tag) {
        ElectionShareHelper.checkPermission(context, activityId, new ElectionShareHelper.UIDataListener() {
            @Override
            public void onDataChanged(SendVideoCheckResult.CheckResultBean result) {
                if (listener != null) {
                    listener.onChecked();
                }
            }
        }, tag);
    }

    public static String getRequestCode(Object tag) {
        return ElectionShareHelper.getRequestCode(tag);
    }
}
