/*
 * Carries one room ID for the "/liveResult.action" request, and roomId stays null if the
 * no-argument constructor is used and setRoomId is never called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveResultRequest extends BaseRequest {

    private String roomId;

    public LiveResultRequest() {
    }

    public LiveResultRequest(String roomId) {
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
        return "/liveResult.action";
    }
}
