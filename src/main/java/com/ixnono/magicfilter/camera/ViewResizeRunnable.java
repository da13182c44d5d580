/*
 * Captures a width and height so that a view resize can be queued as a Runnable; when run, it
 * calls the camera view's onSurfaceChanged with those values.
 */
package com.ixnono.magicfilter.camera;

final class ViewResizeRunnable implements Runnable {

    private final CameraGlSurfaceView cameraView;
    private final int width;
    private final int height;

    private ViewResizeRunnable(
            final CameraGlSurfaceView cameraView,
            int width,
            int height
    ) {
        this.cameraView = cameraView;
        this.width = width;
        this.height = height;
    }

    public static Runnable create(
            final CameraGlSurfaceView cameraView,
            int width,
            int height
    ) {
        return new ViewResizeRunnable(cameraView, width, height);
    }

    @Override
    public void run() {
        cameraView.onSurfaceChanged(width, height);
    }

}
