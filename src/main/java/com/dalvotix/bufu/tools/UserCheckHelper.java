/*
 * Wraps VideoUploadChecker so that only a permitted check reaches the caller. The checker's
 * onChecked is ignored, and its onAllowed becomes CheckListener.onChecked. When the upload is not
 * allowed, the listener hears nothing.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;

import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;

/**
 * 参加活动前检查用户能否发布作品，由 {@link VideoUploadChecker} 请求服务器；允许时回调 onChecked。
 * 需要先填写个人信息时打开填写信息页，填写完成后以 "sendWhiteInfo" 发回 getRequestCode(调用方)。
 */
public class UserCheckHelper {

    public interface CheckListener {
        void onChecked();
    }

    public static void check(Context context, Long activityId, final CheckListener listener, Object tag) {
        VideoUploadChecker.check(context, activityId, new VideoUploadChecker.UploadCheckListener() {
            @Override
            public void onChecked(SendVideoCheckResult.CheckResultBean result) {
            }

            @Override
            public void onAllowed(SendVideoCheckResult.CheckResultBean result) {
                listener.onChecked();
            }
        }, tag);
    }

    /**
     * Pass the caller object that was given as tag to check; the code is VideoUploadChecker.hashOf
     * of it.
     */
    public static String getRequestCode(Object tag) {
        return VideoUploadChecker.hashOf(tag);
    }
}
