/*
 * Carries three identifiers plus a page index for "/media/playMedia.action"; the constructor fixes
 * the page index at 1, and only setPageindex changes it.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class PlayVideoRequest extends BaseParamBean {
    private Long uid;
    private Long buid;
    private Long media_id;
    private Integer pageindex;

    public PlayVideoRequest(Long uid, Long buid, Long media_id) {
        this.uid = uid;
        this.buid = buid;
        this.media_id = media_id;
        // Every new request starts on page 1; no constructor parameter sets the page, so later
        // pages need setPageindex.
        this.pageindex = 1;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    public Long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(Long media_id) {
        this.media_id = media_id;
    }

    public Integer getPageindex() {
        return pageindex;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }

    /**
     * Returns a constant path that does not depend on the fields.
     */
    @Override
    public String requestModelUrl() {
        return "/media/playMedia.action";
    }
}
