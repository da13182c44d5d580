/*
 * Mirrors SomeActivityMediaRequest with match_id in place of activity_id and returns the path
 * "/match/matchMediaList.action"; all five fields are primitive long.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SomeMatchMediaRequest extends BaseParamBean {
    private long uid;
    private long buid;
    private long match_id;
    private long pagesize;
    /**
     * Left at 0 by the constructor; only setLastid changes it.
     */
    private long lastid;

    /**
     * Takes uid, buid, match_id and pagesize in that order, all long, so a call like (1, 2, 3, 10)
     * stores match_id 3 and pagesize 10.
     */
    public SomeMatchMediaRequest(long uid, long buid, long match_id, long pagesize) {
        this.uid = uid;
        this.buid = buid;
        this.match_id = match_id;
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

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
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
        return "/match/matchMediaList.action";
    }
}
