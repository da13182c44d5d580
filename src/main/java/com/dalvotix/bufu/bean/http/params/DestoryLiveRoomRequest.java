/*
 * Identifies a live room to close by a string room id under a fixed action path. With the
 * no-argument constructor the id is null until set.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class DestoryLiveRoomRequest extends BaseRequest {

    private String roomId;

    public DestoryLiveRoomRequest() {
    }

    public DestoryLiveRoomRequest(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String requestModelUrl() {
        return "/destoryLiveRoom.action";
    }
}
