package com.dalvotix.bufu.onlive.helper;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.dalvotix.bufu.tools.DensityUtils;
import com.ixnono.magicfilter.camera.f;
import com.ixnono.magicfilter.camera.i;
import com.ixnono.magicfilter.camera.c.b_2;
import com.ixnono.magicfilter.camera.c.e;

/***
 * 相机预览的帮助类
 */
public class CameraPreviewHelper implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;

    /**
     * Package-private so CameraSwitchTask can use them.
     */
    f camera;
    i toaster;

    private SurfaceView surfaceView;

    public CameraPreviewHelper(SurfaceView surfaceView){

        this.surfaceView=surfaceView;

        camera = new f(Camera.CameraInfo.CAMERA_FACING_FRONT);
        toaster=new i();

        // Registered so that surfaceCreated hands the holder to camera.
        surfaceHolder =this.surfaceView.getHolder();
        surfaceHolder.addCallback(this);

    }

    private void adjustViewSize() {

        // Fills the screen width, and the height keeps the o()/n() ratio, e.g. 1080 * 1280 / 720 =
        // 1920. Multiplying first keeps integer precision.
        final int width = DensityUtils.getScreenWidth();
        final int height = width * camera.o() / camera.n();

        final ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = width;
        params.height = height;
        surfaceView.setLayoutParams(params);
    }

    public void startPreview(){
        // The view is resized and e() called only when a() returns true.
        if (camera.a()) {
            adjustViewSize();
            camera.e();
        } else {
            showOpenError();
        }
    }

    private void showOpenError() {
        toaster.a("摄像头开启失败，请检查是否被占用！");
    }

    public void stopPreview(){
        camera.b();
    }

    public void release() {
        camera.b();
    }

    public void applyFilter(e type) {

        toaster.a(type);
        // camera.d() runs on a new thread, not on the caller's.
        new Thread(CameraSwitchTask.create(this)).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        camera.a(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public boolean isCameraReady(){
        return camera.g();
    }

    public void setPreviewListener(b_2 previewListener){

        toaster.a(previewListener);

    }
}
