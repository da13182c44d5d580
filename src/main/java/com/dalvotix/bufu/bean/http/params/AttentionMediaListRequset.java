/*
 * Carries order, lastid, userId and arg1 for a BaseRequest subclass whose requestModelUrl returns
 * a constant path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class AttentionMediaListRequset extends BaseRequest {

    private int order;
    private long lastid;
    private long userId;
    private int arg1;

    public AttentionMediaListRequset() {
    }

    /**
     * Sets only userId and arg1; order and lastid stay 0 until setOrder and setLastid run.
     */
    public AttentionMediaListRequset(long userId, int arg1) {
        this.userId = userId;
        this.arg1 = arg1;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    /**
     * Returns the same path for every instance, whatever the field values.
     */
    @Override
    public String requestModelUrl() {
        return "/attentionMediaList.action";
    }

    public int getOrder() {
        return order;
    }

    public long getLastid() {
        return lastid;
    }
}
