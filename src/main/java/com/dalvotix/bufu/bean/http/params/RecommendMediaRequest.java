/*
 * Holds two primitive long identifiers, auid and buid, for "/user/bestMedia.action"; as primitives
 * they cannot be null, so callers must pass a number even when a value is unknown.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class RecommendMediaRequest extends BaseParamBean {
    private long auid;
    private long buid;

    public RecommendMediaRequest(long auid, long buid) {
        this.auid = auid;
        this.buid = buid;
    }

    public long getAuid() {
        return auid;
    }

    public void setAuid(long auid) {
        this.auid = auid;
    }

    public long getBuid() {
        return buid;
    }

    public void setBuid(long buid) {
        this.buid = buid;
    }

    @Override
    public String requestModelUrl() {
        return "/user/bestMedia.action";
    }
}
