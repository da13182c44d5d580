/*
 * Opens the record, acting and live pages through ActivityLauncher. An instance holds a Context
 * and activity id and requests the activity before opening; the static methods start the target
 * page directly from data the caller already has.
 */
package com.dalvotix.bufu.tools;

import android.content.Context;

import com.dalvotix.bufu.bean.MediaIntentDataBean;
import com.dalvotix.bufu.onlive.bean.LiveToActivityInfo;

/**
 * 打开拍摄、演绎和直播页，以及按活动 id 打开活动，交给 {@link ActivityLauncher}
 */
public class MediaLauncher {

    private final Context context;
    /**
     * Boxed Long, passed unchanged to ActivityLauncher.
     */
    private final Long activityId;

    public MediaLauncher(Context context, Long activityId) {
        this.context = context;
        this.activityId = activityId;
    }

    /**
     * 请求活动信息后打开对应的页面
     */
    public void launch() {
        // Each call creates a new ActivityLauncher and sends a new request.
        new ActivityLauncher(context, activityId).sendRequest();
    }

    public void join() {
        launch();
    }

    /**
     * Starts recording right away with the given data, without a network request.
     */
    public static void launch(Context context, MediaIntentDataBean mediaData) {
        ActivityLauncher.startRecordVideoWithData(context, mediaData);
    }

    public static void launchActing(Context context, MediaIntentDataBean mediaData) {
        ActivityLauncher.startPlayactHomeWithData(context, mediaData);
    }

    public static void launchLive(Context context, LiveToActivityInfo info) {
        ActivityLauncher.joinLive(context, info);
    }
}
