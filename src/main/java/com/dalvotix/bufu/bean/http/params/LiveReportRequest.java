/*
 * Holds a String live id and two user ids, auid and buid, for the path '/ugc/report.action' given
 * by requestModelUrl. The constructor sets all three, and the setters replace them one at a time.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveReportRequest extends BaseParamBean {
    private String live_id;
    /**
     * Boxed, so null is accepted and stored as it is.
     */
    private Long auid;
    private Long buid;

    public LiveReportRequest(String live_id, Long auid, Long buid) {
        this.live_id = live_id;
        this.auid = auid;
        this.buid = buid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public Long getAuid() {
        return auid;
    }

    public void setAuid(Long auid) {
        this.auid = auid;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/report.action";
    }
}
