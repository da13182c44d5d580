/*
 * Request for /ugc/forbidMsg.action that pairs a String live_id with a Long buid, both given to
 * the constructor and changeable through setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class GagRequest extends BaseParamBean {

    private String live_id;
    private Long buid;

    /**
     * Both values are stored unchecked, so either may be null.
     */
    public GagRequest(String live_id, Long buid) {
        this.live_id = live_id;
        this.buid = buid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public Long getBuid() {
        return buid;
    }

    public void setBuid(Long buid) {
        this.buid = buid;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/forbidMsg.action";
    }
}
