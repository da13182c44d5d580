/*
 * Bundles a media_id with auser_id and buser_id for "/media/report.action"; all three are nullable
 * Long wrappers set in the constructor and changeable through setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class ReportMediaRequest extends BaseParamBean {
    private Long media_id;
    private Long auser_id;
    private Long buser_id;

    /**
     * Argument order is media_id, auser_id, buser_id; all three are Long, so swapping the two user
     * ids compiles without error.
     */
    public ReportMediaRequest(Long media_id, Long auser_id, Long buser_id) {
        this.media_id = media_id;
        this.auser_id = auser_id;
        this.buser_id = buser_id;
    }

    public Long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(Long media_id) {
        this.media_id = media_id;
    }

    public Long getAuser_id() {
        return auser_id;
    }

    public void setAuser_id(Long auser_id) {
        this.auser_id = auser_id;
    }

    public Long getBuser_id() {
        return buser_id;
    }

    public void setBuser_id(Long buser_id) {
        this.buser_id = buser_id;
    }

    @Override
    public String requestModelUrl() {
        return "/media/report.action";
    }
}
