/*
 * Sends server requests whose responses are not used. Each method logs its call, builds an
 * ObjectRequest around a parameter object with NullResult as the result type and no listener, and
 * queues it on the shared VolleyClient. Callers get no success or failure signal back.
 */
package com.dalvotix.bufu.tools;

import com.dalvotix.bufu.bean.http.params.PlayVideoRequest;
import com.dalvotix.bufu.bean.http.params.UseSendVideoRequest;
import com.dalvotix.bufu.bean.http.params.UserBannerRequest;
import com.dalvotix.bufu.bean.http.params.UserRecordRequest;
import com.dalvotix.bufu.bean.http.params.UserSelectPatternRequest;
import com.dalvotix.bufu.bean.http.results.NullResult;
import com.dalvotix.bufu.http.ObjectRequest;
import com.dalvotix.bufu.http.VolleyClient;
import com.dalvotix.bufu.utils.log.Logger;

/**
 * 类描述：  服务器请求接口工具类，在此对每个请求的调用进行统一的封装
 */
public class RequestSender {

    /**
     * Log tag used by every call in this class.
     */
    private static final String TAG = "RequestUtils";


    /**
     * 调用播放视频请求
     *
     * @param buid    上传视频的用户Id
     * @param mediaId 视频Id
     */
    public static void requestPlayVideo(Long buid, Long mediaId) {
        // The current user id is added to the request alongside the uploader and media ids, so
        // callers pass only the latter two.
        Logger.log(TAG, "requestPlayVideo [buid = " + buid + "]、[mediaId = " + mediaId + "]");
        VolleyClient.getInstance().addRequest(
                new ObjectRequest<>(
                        new PlayVideoRequest(UserUtils.getUserId(),buid, mediaId),
                        NullResult.class
                )
        );
    }

    /**
     * 调用轮播图请求
     */
    public static void requestBanner() {
        Logger.log(TAG, "requestBanner");
        VolleyClient.getInstance().addRequest(
                new ObjectRequest<>(
                        new UserBannerRequest(),
                        NullResult.class
                )
        );
    }

    /**
     * 调用选择类型接口
     */
    public static void requestSelectPattern() {
        Logger.log(TAG, "requestSelectPattern");
        VolleyClient.getInstance().addRequest(
                new ObjectRequest<>(
                        new UserSelectPatternRequest(),
                        NullResult.class
                )
        );
    }

    /**
     * 调用用户记录接口，仅在已登录时发送
     */
    public static void requestRecord() {
        Logger.log(TAG, "requestRecord");
        // When no user is logged in, the call is only logged and nothing is sent.
        if(UserUtils.isLoggedIn()) {
            VolleyClient.getInstance().addRequest(
                    new ObjectRequest<>(
                            new UserRecordRequest(),
                            NullResult.class
                    )
            );
        }
    }

    /**
     * 调用发送视频接口
     */
    public static void requestSendVideo() {
        Logger.log(TAG, "requestSendVideo");
        VolleyClient.getInstance().addRequest(
                new ObjectRequest<>(
                        new UseSendVideoRequest(),
                        NullResult.class
                )
        );
    }
}
