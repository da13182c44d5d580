/*
 * Pages the "/privateMessageList.action" request for one user, using pageindex and pagesize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PrivateMessageListRequest extends BaseRequest {

    /**
     * Only the implicit constructor exists, so uid, pageindex and pagesize stay 0 until their
     * setters are called.
     */
    private long uid;
    private int pageindex;
    private int pagesize;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/privateMessageList.action";
    }

    public long getUid() {
        return uid;
    }

    public int getPageindex() {
        return pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }
}
