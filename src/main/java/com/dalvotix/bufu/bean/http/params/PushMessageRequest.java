/*
 * Holds a push-message id and a user id for one request, and reports the endpoint path
 * "/pushMessage.action" through requestModelUrl. Both ids read 0 until their setters run.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PushMessageRequest extends BaseRequest {

    private long pushmsgid;
    private long uid;

    public long getPushmsgid() {
        return pushmsgid;
    }

    public long getUid() {
        return uid;
    }

    public void setPushmsgid(long pushmsgid) {
        this.pushmsgid = pushmsgid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/pushMessage.action";
    }
}
