/*
 * Stand-in for the Zego live-room SDK (live video service, not available here): holds only the
 * members the app calls. No video, no audio, no network.
 */
package com.zego.zegoliveroom.callback.im;

public interface IZegoRoomMessageCallback {

    /**
     * @param errorCode 0 when the message was sent
     */
    void onSendRoomMessage(int errorCode, String roomId, long messageId);
}
