/*
 * Holds a page index, a page size and a user id for the import-video action, all as strings rather
 * than numbers. Callers convert integers themselves, and an unset field is null rather than zero.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ImportVideoRequest extends BaseRequest {

    private String pageindex;
    private String pagesize;
    private String uid;

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/importVideo.action";
    }

    public String getPageindex() {
        return pageindex;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getUid() {
        return uid;
    }
}
