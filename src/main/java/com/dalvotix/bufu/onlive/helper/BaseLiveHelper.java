/*
 * Base for live-room helpers: release() sets the released flag before calling the subclass's
 * onRelease hook, so callbacks can check that flag.
 */
package com.dalvotix.bufu.onlive.helper;

/**
 * 直播帮助类，处理直播业务
 */
public abstract class BaseLiveHelper {

    protected static final String TAG = "LiveHelper " + LiveRoomHelper.class.getSimpleName();

    protected boolean released;

    public void release() {
        released = true;
        onRelease();
    }

    protected abstract void onRelease();

}
