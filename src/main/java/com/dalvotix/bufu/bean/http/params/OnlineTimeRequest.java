/*
 * Carries one long duration for the "/onlineTime.action" request, which is 0 unless it is passed
 * to the constructor or setDuration.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class OnlineTimeRequest extends BaseRequest {

    private long duration;

    public OnlineTimeRequest() {
    }

    public OnlineTimeRequest(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String requestModelUrl() {
        return "/onlineTime.action";
    }
}
