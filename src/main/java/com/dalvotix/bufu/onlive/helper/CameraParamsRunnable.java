/*
 * Packs a LiveAvHelper, a Camera.Parameters object and an arbitrary value into a Runnable, so the
 * call to LiveAvHelper.turnFlashOff with exactly those three can be deferred and run later by
 * whoever executes it.
 */
package com.dalvotix.bufu.onlive.helper;

import android.hardware.Camera;

/**
 * 设置摄像头的参数
 */
final class CameraParamsRunnable implements Runnable {
    private final LiveAvHelper owner;
    private final Camera.Parameters parameters;
    private final Object value;

    private CameraParamsRunnable(LiveAvHelper owner, Camera.Parameters parameters, Object value) {
        this.owner = owner;
        this.parameters = parameters;
        this.value = value;
    }

    public static Runnable create(LiveAvHelper owner, Camera.Parameters parameters, Object value) {
        return new CameraParamsRunnable(owner, parameters, value);
    }

    @Override
    public void run() {
        LiveAvHelper.turnFlashOff(owner, parameters, value);
    }
}
