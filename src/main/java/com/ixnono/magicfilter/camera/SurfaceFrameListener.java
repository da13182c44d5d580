/*
 * Forwards each frame-available notification from a SurfaceTexture to the camera view's
 * onSurfaceTextureUpdated; instances are created only through the static factory.
 */
package com.ixnono.magicfilter.camera;

import android.graphics.SurfaceTexture;

final class SurfaceFrameListener implements SurfaceTexture.OnFrameAvailableListener {

    private final CameraGlSurfaceView cameraView;

    private SurfaceFrameListener(
            final CameraGlSurfaceView cameraView
    ) {
        this.cameraView = cameraView;
    }

    public static SurfaceTexture.OnFrameAvailableListener create(
            final CameraGlSurfaceView cameraView
    ) {
        return new SurfaceFrameListener(cameraView);
    }

    @Override
    public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
        cameraView.onSurfaceTextureUpdated(surfaceTexture);
    }
}
