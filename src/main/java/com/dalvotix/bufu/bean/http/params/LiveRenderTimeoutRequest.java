/*
 * Reports either a room or a user to the "/liveRenderTimeout.action" path, and each identifier has
 * its own one-argument constructor.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveRenderTimeoutRequest extends BaseRequest {

    private String roomId;
    private long userId;

    public LiveRenderTimeoutRequest() {
    }

    /**
     * This constructor leaves userId at 0, so a caller that needs both values must also call
     * setUserId.
     */
    public LiveRenderTimeoutRequest(String roomId) {
        this.roomId = roomId;
    }

    /**
     * This constructor leaves roomId null, and the two one-argument constructors differ only by
     * parameter type, String versus long.
     */
    public LiveRenderTimeoutRequest(long userId) {
        this.userId = userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String requestModelUrl() {
        return "/liveRenderTimeout.action";
    }
}
