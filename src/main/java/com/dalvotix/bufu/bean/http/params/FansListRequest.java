/*
 * Paged request for /getFansListByUid.action. No constructor takes buid, uid, lastid or pagesize,
 * so each stays null until its setter runs.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class FansListRequest extends BaseParamBean {
    private Long buid;
    private Long uid;
    /**
     * A String here, unlike the Long lastid in ChoiceMoreRequest, so callers pass this value as
     * text.
     */
    private String lastid;
    private Integer pagesize;

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }


    @Override
    public String requestModelUrl() {
        return "/getFansListByUid.action";
    }
}
