/*
 * Parameters of the /addBlacklist.action call, carrying the uid and buid fields. As primitives,
 * each stays 0 until its setter is called.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class AddBlacklistRequest extends BaseRequest {

    private long uid;
    private long buid;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public long getUid() {
        return uid;
    }

    public long getBuid() {
        return buid;
    }

    @Override
    public String requestModelUrl() {
        return "/addBlacklist.action";
    }
}
