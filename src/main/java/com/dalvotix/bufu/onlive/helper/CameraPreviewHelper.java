/*
 * Drives a front-facing camera preview onto a SurfaceView. The constructor registers itself as the
 * holder's callback, so surfaceCreated can hand the holder to the camera as its display.
 * startPreview opens the camera, sizes the view and starts the preview, or posts an error text
 * through the event handler. applyFilter stores a result callback on that handler and starts a
 * thread that switches the camera and reports back through it. stopPreview and release both just
 * close the camera.
 */
package com.dalvotix.bufu.onlive.helper;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dalvotix.bufu.tools.DensityUtils;
import com.ixnono.magicfilter.camera.CameraEventHandler;
import com.ixnono.magicfilter.camera.CameraHelper;
import com.ixnono.magicfilter.camera.callback.MessageCallback;
import com.ixnono.magicfilter.camera.callback.ResultCallback;

/***
 * 相机预览的帮助类
 */
public class CameraPreviewHelper implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;

    /**
     * Package-private so CameraSwitchTask, in the same package, can use camera and toaster from
     * its own thread.
     */
    CameraHelper camera;
    CameraEventHandler toaster;

    private SurfaceView surfaceView;

    public CameraPreviewHelper(SurfaceView surfaceView){

        this.surfaceView=surfaceView;

        // The helper always starts on the front-facing camera id.
        camera = new CameraHelper(Camera.CameraInfo.CAMERA_FACING_FRONT);
        toaster=new CameraEventHandler();

        surfaceHolder =this.surfaceView.getHolder();
        // Without this registration, surfaceCreated never runs and the camera gets no preview
        // display.
        surfaceHolder.addCallback(this);

    }

    private void adjustViewSize() {

        // Fills the screen width, and the height keeps the preview width/height ratio, e.g. 1080 * 1280 / 720 =
        // 1920. Multiplying first keeps integer precision.
        final int width = DensityUtils.getScreenWidth();
        final int height = width * camera.getPreviewWidth() / camera.getPreviewHeight();

        final ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
    }

    public void startPreview(){
        // The view is resized and startPreview() called only when open() returns true.
        if (camera.open()) {
            adjustViewSize();
            camera.startPreview();
        } else {
            showOpenError();
        }
    }

    private void showOpenError() {
        toaster.postMessage("摄像头开启失败，请检查是否被占用！");
    }

    public void stopPreview(){
        // Same effect as release(): both only close the camera.
        camera.close();
    }

    public void release() {
        camera.close();
    }

    public void applyFilter(ResultCallback type) {

        toaster.setFirstCallback(type);
        // camera.switchCamera() runs on a new thread, not on the caller's.
        new Thread(CameraSwitchTask.create(this)).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera.setPreviewDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Reflects the camera's own open state, not whether a preview is running.
     */
    public boolean isCameraReady(){
        return camera.isOpened();
    }

    public void setPreviewListener(MessageCallback previewListener){

        // The listener is held by the same handler that showOpenError posts its message to.
        toaster.setMessageCallback(previewListener);

    }
}
