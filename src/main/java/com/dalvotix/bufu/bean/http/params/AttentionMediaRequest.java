/*
 * Holds a page index and a numeric user id for one paged request whose action path is fixed. Both
 * values stay zero until their setters run.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class AttentionMediaRequest extends BaseRequest {

    private int pageindex;
    private long uid;

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/attentionMedia.action";
    }

    public int getPageindex() {
        return pageindex;
    }

    public long getUid() {
        return uid;
    }
}
