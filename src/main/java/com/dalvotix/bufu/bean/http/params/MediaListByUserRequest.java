/*
 * Holds buid, uid, lastid, type and pagesize for '/getMediaListByUid.action' returned by
 * requestModelUrl. Only the default constructor exists, so every field is a boxed value that stays
 * null until its setter is called. Callers must set each value they need after creating the
 * object.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class MediaListByUserRequest extends BaseParamBean {
    private Long buid;
    private Long uid;
    private Long lastid;
    private Integer type;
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

    public Long getLastid() {
        return lastid;
    }

    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/getMediaListByUid.action";
    }
}
