/*
 * Request for a list of flower entries, built from four long ids (flower, PK group, media and
 * order) and a page size. The values are stored as given, with no checks, and are reached through
 * plain getters and setters. requestModelUrl returns the fixed action path for this request,
 * whatever the field values are.
 */
package com.dalvotix.bufu.pk.bean.http;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PkFlowerListRequest extends BaseRequest {

    private long flowerId;
    private long pkGroupId;
    private long mediaId;
    private long orderId;
    private int pageSize;

    public PkFlowerListRequest() {
    }

    /**
     * The arguments are taken in the same order as the fields are declared; pageSize is last.
     */
    public PkFlowerListRequest(long flowerId, long pkGroupId, long mediaId, long orderId, int pageSize) {
        this.flowerId = flowerId;
        this.pkGroupId = pkGroupId;
        this.mediaId = mediaId;
        this.orderId = orderId;
        this.pageSize = pageSize;
    }

    public long getFlowerId() {
        return flowerId;
    }

    public void setFlowerId(long flowerId) {
        this.flowerId = flowerId;
    }

    public long getPkGroupId() {
        return pkGroupId;
    }

    public void setPkGroupId(long pkGroupId) {
        this.pkGroupId = pkGroupId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        // The path is constant and independent of every field.
        return "/pkFlowerList.action";
    }
}
