/*
 * Paging parameters of /myspaceLive.action: uid selects the user, and pagesize and pageindex
 * select the page. The setters only store values, so the caller owns the page number and nothing
 * here checks it against bounds.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MyspaceLiveRequest extends BaseRequest {

    private int pagesize;
    private int pageindex;
    private long uid;

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setUid(long uid) {
        this.uid = uid;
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
    @Override
    public String requestModelUrl() {
        return "/myspaceLive.action";
    }
}
