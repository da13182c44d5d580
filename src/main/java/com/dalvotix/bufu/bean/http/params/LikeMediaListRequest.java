/*
 * Requests a page of liked media and holds a last id string, a boxed buid, a page size, a page
 * index and a user id. buid is a Long, so it can be null, unlike the primitive uid, which defaults
 * to zero.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LikeMediaListRequest extends BaseRequest {

    private String lastid;
    /**
     * Boxed type: getBuid returns null until setBuid is given a value, and unboxing that null into
     * a long throws NullPointerException.
     */
    private Long buid;
    private int pagesize;
    private int pageindex;
    private long uid;

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/likeMediaList.action";
    }

    public String getLastid() {
        return lastid;
    }

    public Long getBuid() {
        return buid;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }

    public long getUid() {
        return uid;
    }
}
