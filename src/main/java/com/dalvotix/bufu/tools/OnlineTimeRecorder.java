/*
 * Reports a duration to the server as an OnlineTimeRequest queued on the shared VolleyClient; the
 * only response handling shown is a debug log of the duration after a successful reply.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.http.params.OnlineTimeRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.OnRequestListener;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.log.Logger;

/**
 * 记录在线时间
 */
public class OnlineTimeRecorder {
    private static final String TAG = "RecordOnlineTime";

    /**
     * 记录在线时间
     *
     * @param duration 时长
     */
    public static void recordOnlineTime(final long duration) {
        OnlineTimeRequest request = new OnlineTimeRequest(duration);
        ObjectRequest<NullResult> objectRequest = new ObjectRequest<>(
                request, NullResult.class, new OnRequestListener<NullResult>() {
            @Override
            public void onRequestSuccess(NullResult result) {
                Logger.logDebug(TAG, "用户使用时长：" + duration);
            }
        }
        );
        // addRequest returns without waiting, and the listener is called later when the reply
        // arrives.
        VolleyClient.getInstance().addRequest(objectRequest);
    }
}
