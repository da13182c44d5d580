/*
 * Wraps the shared ZegoLiveRoom from ZegoLoginManager for camera, speaker and torch controls and
 * reports changes to an optional LiveStatusListener. The torchBlocked flag starts true when the
 * room's camera change state is 0 and is flipped by switchCamera. It is also passed straight to
 * setFrontCam and makes setTorch refuse to switch the torch on. After onRelease drops the room
 * info and listener, the switches still act on the room but report nothing.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.onlive.av.ZegoLoginManager;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.LiveStatusListener;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class LiveCameraController extends BaseLiveHelper {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    private static final String CLASS_TAG = LiveCameraController.class.getSimpleName();

    private LiveRoomInfoBean roomInfo;
    private LiveStatusListener listener;

    private ZegoLiveRoom liveRoom;

    private boolean torchBlocked;

    public LiveCameraController(LiveRoomInfoBean roomInfo, LiveStatusListener listener) {
        this.roomInfo = roomInfo;
        this.listener = listener;

        if (this.roomInfo.getCameraChangeState() == 0) {
            torchBlocked = true;
        }else {
            torchBlocked = false;
        }

        liveRoom = ZegoLoginManager.getInstance().getZegoRoom();
    }

    public void enableCameraAndSpeaker() {
        liveRoom.enableCamera(true);
        liveRoom.enableSpeaker(true);
    }

    public void disableCameraAndSpeaker() {
        liveRoom.enableCamera(false);
        liveRoom.enableSpeaker(false);
    }

    public void switchCamera() {
        // Toggling first means the new value goes to setFrontCam and the listener: true reports
        // STATE_IDLE, false reports STATE_ACTIVE.
        torchBlocked = !torchBlocked;
        // 前置
        liveRoom.setFrontCam(torchBlocked);
        if (listener != null) {
            // 设置状态
            listener.setState(torchBlocked ? STATE_IDLE : STATE_ACTIVE);
        }
    }

    public void setTorch(boolean newState) {
        // Turning the torch off always goes through; turning it on is skipped, with no listener
        // call, while torchBlocked is true.
        if (torchBlocked && newState) {
            return;
        }

        liveRoom.enableTorch(newState);
        if (listener != null) {
            listener.setPlaying(newState);
        }
    }

    @Override
    protected void onRelease() {
        roomInfo = null;
        listener = null;
    }
}
