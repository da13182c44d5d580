/*
 * Turns VideoUploadChecker's two callbacks into a pass or fail result. A check that reaches
 * onAllowed gives onSuccess. A check that reaches only onChecked gives onFailure, delivered later
 * on the main thread.
 */
package com.dalvotix.bufu.tools.check;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvotix.bufu.bean.http.results.SendVideoCheckResult;
import com.dalvotix.bufu.tools.video.VideoUploadChecker;

/**
 * 发布作品前检查上传权限，由 {@link VideoUploadChecker} 请求服务器；
 * 允许上传时回调 onSuccess，否则（作品槽已满、需要先填写个人信息、服务器无数据）回调 onFailure。
 * 填写个人信息完成后以 "sendWhiteInfo" 发回 getTag(调用方)。
 */
public class SendVideoChecker {

    public interface CheckCallback {
        void onSuccess(SendVideoCheckResult.CheckResultBean data);

        void onFailure(SendVideoCheckResult.CheckResultBean data);
    }

    public static void check(Context context, long id, final CheckCallback callback, Object tag) {
        VideoUploadChecker.check(context, id, new VideoUploadChecker.UploadCheckListener() {
            // Scoped to one call, because each check builds a new listener; onAllowed sets it
            // before calling onSuccess.
            private boolean allowed;

            @Override
            public void onChecked(final SendVideoCheckResult.CheckResultBean result) {
                // onAllowed, if it comes, follows onChecked in the same call: decide afterwards
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!allowed) {
                            callback.onFailure(result);
                        }
                    }
                });
            }

            @Override
            public void onAllowed(SendVideoCheckResult.CheckResultBean result) {
                allowed = true;
                callback.onSuccess(result);
            }
        }, tag);
    }

    public static String getTag(Object owner) {
        return VideoUploadChecker.hashOf(owner);
    }
}
