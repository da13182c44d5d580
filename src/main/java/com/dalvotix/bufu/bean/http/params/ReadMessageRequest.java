/*
 * Carries buid and uid for a read-message call and names the "/readMessage.action" path through
 * requestModelUrl. Either id stays at 0 if its setter is skipped.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ReadMessageRequest extends BaseRequest {

    private long buid;
    private long uid;

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public long getBuid() {
        return buid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String requestModelUrl() {
        return "/readMessage.action";
    }
}
