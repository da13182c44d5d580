/*
 * Holds two user ids, auser_id and buser_id, for the /user/attention.action request. They can be
 * set together through the two-argument constructor or one at a time through the setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class AttentionRequest extends BaseParamBean {
    private Long auser_id;
    private Long buser_id;

    public AttentionRequest(Long auser_id, Long buser_id) {
        this.auser_id = auser_id;
        this.buser_id = buser_id;
    }
    /**
     * Leaves both ids null until the setters are called.
     */
    public AttentionRequest() {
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
        return "/user/attention.action";
    }
}
