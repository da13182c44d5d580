/*
 * Wraps one userId2 value for the video-home search endpoint. The empty constructor leaves it at
 * 0, and requestModelUrl returns a fixed path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SearchVideoHomeRequest extends BaseRequest {

    private long userId2;

    public SearchVideoHomeRequest() {
    }

    public SearchVideoHomeRequest(long userId2) {
        this.userId2 = userId2;
    }

    public long getUserId2() {
        return userId2;
    }

    public void setUserId2(long userId2) {
        this.userId2 = userId2;
    }

    @Override
    public String requestModelUrl() {
        return "/searchVideoHome.action";
    }
}
