/*
 * Identifies a PK room to close by a numeric room id together with an integer mode. Unlike the
 * string room id of the plain room request, this id is a long.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class DestoryLiveSimplePkRoomRequest extends BaseRequest {

    private long roomId;
    /**
     * An integer mode code; it is zero when the no-argument constructor is used and setMode is
     * never called.
     */
    private int mode;

    public DestoryLiveSimplePkRoomRequest() {
    }

    public DestoryLiveSimplePkRoomRequest(long roomId, int mode) {
        this.roomId = roomId;
        this.mode = mode;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String requestModelUrl() {
        return "/destoryLiveSimplePkRoom.action";
    }
}
