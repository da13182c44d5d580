/*
 * Carries a numeric user id and a time string for one request whose path is fixed by
 * requestModelUrl. The time stays null unless setTime is called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class AttentionNumRequest extends BaseRequest {

    private long uid;
    private String time;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String requestModelUrl() {
        return "/attentionNum.action";
    }

    public long getUid() {
        return uid;
    }

    public String getTime() {
        return time;
    }
}
