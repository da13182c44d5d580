/*
 * Singleton that ties one AV SDK context wrapper to a view-level LiveRoomController, and keeps a
 * few local flags: speaker, mirror, rotation code, the current room and a list of member
 * identifiers. The context and login calls go to the wrapper, which is built once in the
 * constructor. Video, preview and member calls go to the controller, which exists only between
 * init and destroy. Until init runs, every controller-backed method does nothing or returns -1 or
 * false. The quality-tip methods and the local frame callback read from the SDK context that the
 * wrapper holds.
 */
package com.dalvotix.bufu.onlive.av;

import android.content.Context;
import android.view.View;

import com.dalvotix.bufu.activity.CustomApplication;
import com.dalvotix.bufu.onlive.bean.LiveRoomInfoBean;
import com.dalvotix.bufu.onlive.listener.SelectCallback;
import com.dalvotix.bufu.onlive.listener.ShowHideCallback;
import com.dalvotix.bufu.utils.log.Logger;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;
import com.tencent.av.sdk.AVVideoCtrl;

import java.util.ArrayList;

public class QavsdkControl {
    private static final String TAG = "LiveHelper QavsdkControl";


    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    public boolean isMirrorEnabled() {
        return mirrorEnabled;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Final and created in the constructor, so every method that uses it works on the same wrapper
     * for the life of the singleton.
     */
    private final AvContextControl sdkWrapper;
    private boolean speakerOn;
    private boolean mirrorEnabled;
    private int rotation;
    private AVRoomMulti room;
    /**
     * Null until init and set back to null by destroy, so view calls made outside that window are
     * silently skipped.
     */
    private LiveRoomController roomController;
    /**
     * Plain list with no de-duplication; addIdentifier can store the same id more than once.
     */
    private ArrayList<String> identifiers;

    public ArrayList<String> getIdentifiers() {
        return identifiers;
    }

    public void addIdentifier(String identifier) {
        this.identifiers.add(identifier);
    }

    /**
     * List.remove(Object) drops only the first matching entry, so an id added twice leaves one
     * copy behind.
     */
    public void removeIdentifier(String identifier) {
        if (identifiers.contains(identifier)) {
            identifiers.remove(identifier);
        }
    }

    public void clearIdentifiers() {
        identifiers.clear();
    }

    /**
     * Built from the application-wide context rather than the context later passed to init, so
     * creating the singleton needs no screen.
     */
    private QavsdkControl() {
        identifiers = new ArrayList<>();
        sdkWrapper = new AvContextControl(CustomApplication.getAppContext());
        Logger.print(TAG, "WL_DEBUG QavsdkControl");
    }

    public int getRoomId() {

        return sdkWrapper.startAvContext();
    }

    public void setStartParams(int appId, String appidAt3rd, String identifier, String userSig) {
        sdkWrapper.setStartParams(appId, appidAt3rd, identifier, userSig);
    }

    public void release() {
        if (sdkWrapper != null) {
            sdkWrapper.stopContext();
        }

    }

    public boolean isConnected() {
        return sdkWrapper.hasAvContext();
    }

    public String getSelfIdentifier() {

        return sdkWrapper.getIdentifier();
    }

    /**
     * The null check comes first and short-circuits, so isStarting is never called on a null
     * wrapper.
     */
    public boolean isSdkReady() {
        return sdkWrapper != null && sdkWrapper.isStarting();
    }

    public boolean isRoomEntered() {
        return sdkWrapper.isStopped();
    }


    public void setMirror(boolean isMirror) {
        Logger.print(TAG, "setMirror SelfIdentifier:" + getSelfIdentifier() + "/" + isMirror);
        if (roomController != null) {
            roomController.setMirror(isMirror, getSelfIdentifier());
        }

    }

    public AVContext getAvContext() {
        return sdkWrapper.getAvContext();
    }

    public void setRoom(AVRoomMulti room) {
        this.room = room;
    }

    public AVRoomMulti getRoom() {
        return room;
    }


    public void setVideoEnabled(String id, int type, boolean isEnable) {
        if (roomController != null) {
            roomController.setVideoEnabled(id, type, isEnable, false, false);
        }
    }

    /**
     * Builds a new controller and replaces the current reference without calling destroy on the
     * previous controller.
     */
    public void init(Context context, View avRootView, LiveRoomInfoBean roomInfoEntity) {
        roomController = new LiveRoomController(context, avRootView, roomInfoEntity);
    }

    public void setEventListener(ShowHideCallback showHideCallback) {
        if (roomController != null) {
            roomController.setEventListener(showHideCallback);
        }

    }

    public void startPreview() {
        if (roomController != null) {
            roomController.startPreview();
        }

    }

    public void pausePreview() {
        if (roomController != null) {
            roomController.pausePreview();
        }

    }

    public void resumePreview() {
        if (roomController != null) {
            roomController.resumePreview();
        }
    }

    /**
     * The reference is cleared even when it was already null, which turns the controller-backed
     * methods into no-ops until the next init.
     */
    public void destroy() {
        if (roomController != null) {
            roomController.destroy();
        }
        roomController = null;
    }


    public void setCameraMirror(boolean isFrontCamera, String identify) {
        if (roomController != null) {
            roomController.setCameraMirror(isFrontCamera, false, identify);
        }

    }

    public void setRemoteHasVideo(boolean isAdd, String identifier, int videoSrcType) {
        Logger.printInfo(TAG, "setRemoteHasVideo : " + identifier);
        if (roomController != null) {
            roomController.setRemoteHasVideo(isAdd, identifier, videoSrcType);
        }
    }

    public void removeMember(String identifier) {
        if (roomController != null) {
            roomController.removeMember(identifier);
        }
    }

    public void setRotation(int degree) {
        if (roomController != null) {
            roomController.setRotation(degree);
        }

    }

    public void setRoomListener(SelectCallback selectCallback) {
        if (roomController != null) {
            roomController.setRoomListener(selectCallback);
        }
    }

    public void setLocalPreProcessCallback() {
        // Registers a callback that sets rotate to 0 on every local frame the SDK passes to it.
        getAvContext().getVideoCtrl().setLocalVideoPreProcessCallback(new AVVideoCtrl.LocalVideoPreProcessCallback() {
            @Override
            public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                videoFrame.rotate = 0; // 设置帧数据的旋转角度
            }
        });

    }

    public void setLocalPreProcessEnabled(int rotationType) {
        AVVideoCtrl.LocalVideoPreProcessCallback callback = null;
        // Only rotationType 1 creates a callback; 0 and every other value leave callback null, and
        // that null is what gets passed to the SDK.
        if (rotationType != 0 && rotationType == 1) {
            callback = new AVVideoCtrl.LocalVideoPreProcessCallback() {
                @Override
                public void onFrameReceive(AVVideoCtrl.VideoFrame videoFrame) {
                    videoFrame.rotate = 0;
                }
            };
        }
        getAvContext().getVideoCtrl().setLocalVideoPreProcessCallback(callback);
    }

    // Maps the rotation in degrees to the SDK's quarter-turn rotation value
    public void setRotationDegrees(int mRotationDegrees) {
        // The modulo folds whole extra turns: 450 gives 90 and so code 3, and 360 gives 0. A
        // negative input such as -90 stays -90 and falls to the default, code 0.
        switch (mRotationDegrees % 360) {
            case 90:
                rotation = 3;
                break;
            case 180:
                rotation = 2;
                break;
            case 270:
                rotation = 1;
                break;
            default:
                rotation = 0;
                break;
        }
    }

    public void setMirrorEnabled(boolean mirrorEnabled) {
        this.mirrorEnabled = mirrorEnabled;
    }

    public int getRemoteIndex(int type) {
        // Returns -1 when no controller exists; otherwise the value comes from the controller.
        return roomController != null ? roomController.getRemoteIndex(type) : -1;
    }

    /**
     * The id is dropped from the local identifier list before the controller adds it. When there
     * is no controller, neither step happens and the list keeps the id.
     */
    public void addRemoteMember(String id) {
        if (roomController != null) {
            removeIdentifier(id);
            roomController.addRemoteMember(id);
        }

    }

    public boolean hasRemoteMember(String id) {
        // Looks the id up with type 1 and treats -1 as not found, so the result is false when
        // there is no controller or when no view index is returned.
        return roomController != null && roomController.getViewIndex(id, 1) != -1;
    }

    public LiveRoomController getRoomController() {
        return roomController;
    }


    /**
     * Returns an empty string when the shared instance has no SDK context; otherwise returns the
     * audio control's tip text.
     */
    public String getAudioQualityTips() {
        String tip="";
        if (getInstance()!=null && getInstance().getAvContext() != null){

            tip= getAvContext().getAudioCtrl().getQualityTips();
        }
        return tip;
    }


    public String getVideoQualityTips() {

        String tip="";
        if (getInstance() != null && getInstance().getAvContext() != null) {

            tip =  getInstance().getAvContext().getVideoCtrl().getQualityTips();
        }
        return tip;
    }

    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully
     * constructed object.
     */
    private volatile static QavsdkControl instance;

    /**
     * Double-checked locking: the first null test avoids locking once the instance exists, and the
     * second test inside the lock stops two racing threads from each building one.
     */
    public static QavsdkControl getInstance() {
        if (instance == null) {
            synchronized (QavsdkControl.class) {
                if (instance == null) {
                    instance = new QavsdkControl();
                }
            }
        }
        return instance;
    }
}
