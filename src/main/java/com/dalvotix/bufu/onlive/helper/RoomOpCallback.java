/*
 * Carries the context of an AV operation, namely the owning helper, a boolean flag, a room id and
 * a VisibilityCallback, until the SDK reports completion, then hands all of it plus the result
 * code and error message to LiveAvHelper.onRoleChanged. Instances come only from create.
 */
package com.dalvotix.bufu.onlive.helper;

import com.dalvotix.bufu.onlive.listener.VisibilityCallback;
import com.tencent.av.sdk.AVCallback;

/**
 * AV操作结果回调
 */
final class RoomOpCallback implements AVCallback {
    private final LiveAvHelper owner;
    private final boolean flag;
    private final long roomId;
    private final VisibilityCallback listener;

    private RoomOpCallback(LiveAvHelper owner, boolean flag, long roomId, VisibilityCallback listener) {
        this.owner = owner;
        this.flag = flag;
        this.roomId = roomId;
        this.listener = listener;
    }

    public static AVCallback create(LiveAvHelper owner, boolean flag, long roomId, VisibilityCallback listener) {
        return new RoomOpCallback(owner, flag, roomId, listener);
    }

    @Override
    public void onComplete(int result, String errMsg) {
        LiveAvHelper.onRoleChanged(owner, flag, roomId, listener, result, errMsg);
    }
}
