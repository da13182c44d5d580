/*
 * Pages the "/moreMv.action" request by lastMvId and pageSize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MoreMvRequest extends BaseRequest {

    /**
     * lastMvId is a long and pageSize an int, and both are 0 under the no-argument constructor.
     */
    private long lastMvId;
    private int pageSize;

    public MoreMvRequest() {
    }

    /**
     * Takes lastMvId first and pageSize second, matching the field order.
     */
    public MoreMvRequest(long lastMvId, int pageSize) {
        this.lastMvId = lastMvId;
        this.pageSize = pageSize;
    }

    public long getLastMvId() {
        return lastMvId;
    }

    public void setLastMvId(long lastMvId) {
        this.lastMvId = lastMvId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/moreMv.action";
    }
}
