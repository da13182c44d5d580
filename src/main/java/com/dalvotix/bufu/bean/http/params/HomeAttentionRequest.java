/*
 * Requests the home attention feed for a user and carries a lastId with a page size rather than a
 * page index. All three fields default to zero with the no-argument constructor.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class HomeAttentionRequest extends BaseRequest {

    private long userId;
    private long lastId;
    private int pageSize;

    public HomeAttentionRequest() {
    }

    /**
     * Order is userId, lastId, pageSize; the two long values can be swapped silently.
     */
    public HomeAttentionRequest(long userId, long lastId, int pageSize) {
        this.userId = userId;
        this.lastId = lastId;
        this.pageSize = pageSize;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/homeAttention.action";
    }
}
