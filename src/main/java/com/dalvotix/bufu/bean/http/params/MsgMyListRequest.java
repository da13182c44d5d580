/*
 * Pages "/msgMyList.action" for a user and an integer type, using lastid and pagesize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MsgMyListRequest extends BaseRequest {

    /**
     * uid is a long while lastid is a String, and only the implicit constructor exists, so numbers
     * start at 0 and lastid at null.
     */
    private long uid;
    private int type;
    private String lastid;
    private int pagesize;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getLastid() {
        return lastid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagesize() {
        return pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/msgMyList.action";
    }
}
