/*
 * Carries a numeric room_id for the "/liveUgc.action" request, set through the constructor or
 * setRoom_id and 0 otherwise.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveUgcRequest extends BaseRequest {

    private long room_id;

    public LiveUgcRequest() {
    }

    public LiveUgcRequest(long room_id) {
        this.room_id = room_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    @Override
    public String requestModelUrl() {
        return "/liveUgc.action";
    }
}
