/*
 * Holds uid, buid, an activity_id, pagesize and lastid for "/activity/userMediasList.action"; all
 * are primitive long. The constructor sets the first four and leaves lastid at 0, so a non-zero
 * lastid needs setLastid.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SomeActivityMediaRequest extends BaseParamBean {
    private long uid;
    private long buid;
    private long activity_id;
    /**
     * A long here, unlike the int page size in RoomRankRequest.
     */
    private long pagesize;
    /**
     * Starts at 0 because the constructor omits it; setLastid is the only way to change it.
     */
    private long lastid;

    public SomeActivityMediaRequest(long uid, long buid, long activity_id, long pagesize) {
        this.uid = uid;
        this.buid = buid;
        this.activity_id = activity_id;
        this.pagesize = pagesize;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public long getPagesize() {
        return pagesize;
    }

    public void setPagesize(long pagesize) {
        this.pagesize = pagesize;
    }

    public long getLastid() {
        return lastid;
    }

    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    @Override
    public String requestModelUrl() {
        return "/activity/userMediasList.action";
    }
}
