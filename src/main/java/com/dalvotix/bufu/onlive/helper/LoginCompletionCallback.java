/*
 * Continues the LiveRoomHelper flow when the SDK login completes. It clears the helper's joining
 * flag and chooses the stream id, then either publishes (host) or joins the room on the server
 * (viewer). It writes the helper's package-private fields directly. On a non-zero error code it
 * only logs, so the listener hears nothing about a failed login.
 */
package com.dalvotix.bufu.onlive.helper;

import android.text.TextUtils;

import com.dalvotix.bufu.utils.log.Logger;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * 登录完成回调
 */
final class LoginCompletionCallback implements IZegoLoginCompletionCallback {

    private final LiveRoomHelper helper;

    private LoginCompletionCallback(LiveRoomHelper helper) {
        this.helper = helper;
    }

    public static IZegoLoginCompletionCallback create(LiveRoomHelper helper) {
        return new LoginCompletionCallback(helper);
    }

    @Override
    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        helper.joining = false;
        if (errorCode == 0) {
            //如果是主播，那么执行以下操作。
            if (helper.roomInfo.getType() == 0) {
                //主播的话，streamID为roomId。
                helper.streamId = helper.roomInfo.getRoomId();
                helper.checkPermissionAndPublish();
            } else { //else是观众
                //pgcId不为空时，直播流id为roomId；
                if (!TextUtils.isEmpty(helper.roomInfo.getPgcId())) {
                    helper.streamId = helper.roomInfo.getRoomId();
                } else {
                    //否则取房间内流信息的streamID
                    for (ZegoStreamInfo streamInfo : zegoStreamInfos) {
                        // Each entry overwrites streamId, so the last stream in the array is used;
                        // an empty array leaves streamId as it was.
                        helper.streamId = streamInfo.streamID;
                    }
                }
                helper.joinRoom();
            }
        } else {
            Logger.error(BaseLiveHelper.TAG, "fail enter avRoom " + errorCode);
            //推流进入直播房间错误
        }
    }
}
