/*
 * Describes one page of a list request: a user id, a page size and a page index, plus the fixed
 * action path. There is only the default constructor, so each field keeps zero until its setter
 * runs.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class CareListRequest extends BaseRequest {

    private long uid;
    private int pagesize;
    private int pageindex;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    @Override
    public String requestModelUrl() {
        return "/careList.action";
    }

    public long getUid() {
        return uid;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPageindex() {
        return pageindex;
    }
}
