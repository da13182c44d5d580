/*
 * Runnable wrapper that calls the camera view's updateView when executed, so a refresh can be
 * queued; instances come only from create.
 */
package com.ixnono.magicfilter.camera;

final class ViewUpdateRunnable implements Runnable {

    private final CameraGlSurfaceView cameraView;

    private ViewUpdateRunnable(
            final CameraGlSurfaceView cameraView
    ) {
        this.cameraView = cameraView;
    }

    public static Runnable create(
            final CameraGlSurfaceView cameraView
    ) {
        return new ViewUpdateRunnable(cameraView);
    }

    @Override
    public void run() {
        cameraView.updateView();
    }

}
