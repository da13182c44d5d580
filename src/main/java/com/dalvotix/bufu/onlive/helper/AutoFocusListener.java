/*
 * Forwards each camera auto-focus result to LiveAvHelper.onAutoFocus, passing the camera captured
 * at creation, the success flag and the camera the callback itself reports.
 */
package com.dalvotix.bufu.onlive.helper;

import android.hardware.Camera;

/**
 * 自动对焦回调
 */
final class AutoFocusListener implements Camera.AutoFocusCallback {
    private final Camera camera;

    private AutoFocusListener(Camera camera) {
        this.camera = camera;
    }

    public static Camera.AutoFocusCallback create(Camera camera) {
        return new AutoFocusListener(camera);
    }

    @Override
    public void onAutoFocus(boolean b, Camera camera) {
        LiveAvHelper.onAutoFocus(this.camera, b, camera);
    }
}
