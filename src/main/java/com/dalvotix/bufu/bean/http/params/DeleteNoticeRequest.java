/*
 * Request for /deleteNotice.action with two user ids, auid and buid. There is no constructor
 * taking them, so both must be filled through setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class DeleteNoticeRequest extends BaseParamBean {

    /**
     * Primitive longs, so an id that is never set reads as 0 rather than null.
     */
    private long auid;
    private long buid;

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
        return "/deleteNotice.action";
    }
}
