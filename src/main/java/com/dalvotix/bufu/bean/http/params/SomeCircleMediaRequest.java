/*
 * Same shape as SomeActivityMediaRequest with tag_id in place of activity_id, tied to
 * "/getMediasListByUid.action"; every field is a primitive long.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SomeCircleMediaRequest extends BaseParamBean {
    private long uid;
    private long buid;
    private long tag_id;
    private long pagesize;
    /**
     * Not a constructor parameter, so it is 0 until setLastid is called.
     */
    private long lastid;

    /**
     * Four long parameters in a row (uid, buid, tag_id, pagesize); swapping any two compiles, e.g.
     * (uid, buid, 20, tagId) stores tag_id 20.
     */
    public SomeCircleMediaRequest(long uid, long buid, long tag_id, long pagesize) {
        this.uid = uid;
        this.buid = buid;
        this.tag_id = tag_id;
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

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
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
        return "/getMediasListByUid.action";
    }
}
