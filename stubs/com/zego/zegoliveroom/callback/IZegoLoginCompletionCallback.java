/*
 * Stand-in for the Zego live-room SDK (live video service, not available here): holds only the
 * members the app calls. No video, no audio, no network.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {

    /**
     * @param errorCode 0 on success
     * @param streams   the streams published in the room
     */
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams);
}
