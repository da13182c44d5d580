/*
 * Stand-in for the Tencent interactive-live AV SDK (live video service, not available here):
 * holds only the members the app calls. No camera, no audio, no network.
 */
package com.tencent.av.sdk;

/**
 * Camera control. No camera is opened here: enabling and switching answer success, and there is
 * no camera object, handler or parameters to hand out.
 */
public class AVVideoCtrl {

    private boolean cameraEnabled;
    private int cameraId;
    private int rotation;
    private CameraPreviewChangeCallback previewChangeCallback;
    private LocalVideoPreProcessCallback preProcessCallback;

    AVVideoCtrl() {
    }

    /**
     * No beauty filter is available here.
     */
    public static boolean isEnableBeauty() {
        return false;
    }

    public int enableCamera(int cameraId, boolean enabled, EnableCameraCompleteCallback callback) {
        this.cameraId = cameraId;
        this.cameraEnabled = enabled;
        if (callback != null) {
            callback.onComplete(enabled, 0);
        }
        return 0;
    }

    public int switchCamera(int cameraId, SwitchCameraCompleteCallback callback) {
        this.cameraId = cameraId;
        if (callback != null) {
            callback.onComplete(cameraId, 0);
        }
        return 0;
    }

    public void setCameraPreviewChangeCallback(CameraPreviewChangeCallback callback) {
        this.previewChangeCallback = callback;
    }

    public void setLocalVideoPreProcessCallback(LocalVideoPreProcessCallback callback) {
        this.preProcessCallback = callback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Object getCamera() {
        return null;
    }

    public Object getCameraHandler() {
        return null;
    }

    public Object getCameraPara() {
        return null;
    }

    public String getQualityTips() {
        return "";
    }

    public static class EnableCameraCompleteCallback {

        protected void onComplete(boolean enabled, int errCode) {
        }
    }

    public static class SwitchCameraCompleteCallback {

        protected void onComplete(int cameraId, int errCode) {
        }
    }

    public interface CameraPreviewChangeCallback {

        void onCameraPreviewChangeCallback(int cameraId);
    }

    public interface LocalVideoPreProcessCallback {

        void onFrameReceive(VideoFrame frame);
    }

    /**
     * A local camera frame.
     */
    public static class VideoFrame {

        public int rotate;
    }
}
