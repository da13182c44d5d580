/*
 * Switches the camera into torch mode, as a Runnable meant to be posted to the camera's handler
 * thread. The owner's flashOn flag becomes true only after setParameters succeeds, and the
 * listener hears the new state unless the owner is released.
 */
package com.dalvotix.bufu.onlive.helper;

import android.hardware.Camera;

import com.dalvotix.bufu.utils.log.ConditionalLogger;

final class FlashOnTask implements Runnable {
    private final LiveAvHelper owner;
    private final Camera.Parameters parameters;
    private final Object camera;

    private FlashOnTask(LiveAvHelper owner, Camera.Parameters parameters, Object camera) {
        this.owner = owner;
        this.parameters = parameters;
        this.camera = camera;
    }

    public static Runnable create(LiveAvHelper helper, Camera.Parameters parameters, Object camera) {
        return new FlashOnTask(helper, parameters, camera);
    }

    @Override
    public void run() {
        try {
            // A RuntimeException from setFlashMode or setParameters is only logged and leaves
            // flashOn unchanged.
            parameters.setFlashMode("torch");
            ((Camera) camera).setParameters(parameters);
            owner.flashOn = true;
            if (!owner.released) {
                owner.listener.onCameraChanged(owner.flashOn);
            }
        } catch (RuntimeException e) {
            // 如果有一些设备出现异常
            ConditionalLogger.debug("setParameters", "RuntimeException");
        }
    }
}
