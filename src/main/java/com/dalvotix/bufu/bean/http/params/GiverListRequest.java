/*
 * Lists givers page by page with two parallel pairs of fields. mUid and mPage are set by the
 * two-argument constructor, and userid and pageindex are set only through setters. The pairs are
 * independent, so setting one does not update the other.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class GiverListRequest extends BaseRequest {

    private long mUid;
    private int mPage;
    private long userid;
    private int pageindex;

    public GiverListRequest() {
    }

    public GiverListRequest(long mUid, int mPage) {
        this.mUid = mUid;
        this.mPage = mPage;
    }

    /**
     * Accessor names use an uppercase M that matches the field names mUid and mPage.
     */
    public long getMUid() {
        return mUid;
    }

    public void setMUid(long mUid) {
        this.mUid = mUid;
    }

    public int getMPage() {
        return mPage;
    }

    public void setMPage(int mPage) {
        this.mPage = mPage;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }


    public long getUserid() {
        return userid;
    }

    public int getPageindex() {
        return pageindex;
    }
    @Override
    public String requestModelUrl() {
        return "/giverList.action";
    }
}
