package com.dalvotix.bufu.onlive.helper;

final class CameraSwitchTask implements Runnable {

    private final CameraPreviewHelper owner;

    private CameraSwitchTask(CameraPreviewHelper helper) {
        owner = helper;
    }

    public static Runnable create(CameraPreviewHelper helper) {

        return new CameraSwitchTask(helper);
    }

    @Override
    public void run() {

        // Reports switchCamera()'s result with the message through the toaster; runs on its own thread.
        final boolean succeed = owner.camera.switchCamera();
        owner.toaster.sendFirstResult(succeed, "切换摄像头，请检查是否被占用！");
    }
}
