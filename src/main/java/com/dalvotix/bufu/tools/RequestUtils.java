/*
 * Sends statistics-style requests that expect nothing back. Each method logs under TAG, builds a
 * request bean, wraps it in an ObjectRequest typed to NullResult without a listener, and queues it
 * on the shared VolleyClient. Responses and errors are not handled here.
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
 * Description： 常用网络请求工具
 */
public class RequestUtils {

    private final static String TAG="RequestUtils";


    /**
     * 播放视频
     */
    public static void requestPlayVideo(Long buid, Long mediaId){
        Logger.log(TAG, "requestPlayVideo [buid = " +buid+"]、[mediaId = " +mediaId+"]");
        // Sends the current user id along with buid and mediaId; Long.valueOf converts the user id
        // from UserUtils.
        PlayVideoRequest request  =  new PlayVideoRequest( Long.valueOf(UserUtils.getUserId()),buid,mediaId);
        VolleyClient.getInstance().addRequest(new ObjectRequest<NullResult>(request, NullResult.class));
    }


    /**
     * 推广图
     */
    public static void requestBanner(){
        Logger.log(TAG,"requestBanner");
        UserBannerRequest request=new UserBannerRequest();
        VolleyClient.getInstance().addRequest(new ObjectRequest<NullResult>(request,NullResult.class));

    }

    /**
     * 选择模板
     */
    public static void requestSelectPattern(){
        Logger.log(TAG,"requestSelectPattern");
        UserSelectPatternRequest selectPatternRequest=new UserSelectPatternRequest();
        VolleyClient.getInstance().addRequest(new ObjectRequest<NullResult>(selectPatternRequest,NullResult.class));

    }

    /**
     * 录制，仅在已登录时请求
     */
    public static void requestRecord(){
        Logger.log(TAG,"requestRecord");
        // The log line is written even when the user is not logged in, but the request is then
        // skipped.
        if(UserUtils.isLoggedIn()){
            UserRecordRequest recordRequest=new UserRecordRequest();
            VolleyClient.getInstance().addRequest(new ObjectRequest<NullResult>(recordRequest,NullResult.class));
        }

    }

    /**
     * 发送视频
     */
    public static void requestSendVideo(){
        Logger.log(TAG,"requestSendVideo");
        UseSendVideoRequest useSendVideoRequest=new UseSendVideoRequest();
        VolleyClient.getInstance().addRequest(new ObjectRequest<NullResult>(useSendVideoRequest,NullResult.class));

    }


}
