/*
 * Carries a user id, an activity id and paging values for a BaseRequest subclass whose
 * requestModelUrl returns a constant path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ActivityRankRequest extends BaseRequest {

    private Long userId;
    private Long activityId;
    /**
     * pageSize and page are plain ints with no range check; the no-argument constructor leaves
     * both at 0.
     */
    private int pageSize;
    private int page;

    public ActivityRankRequest() {
    }

    /**
     * The order here is userId then activityId, the reverse of ActivityInfoRequest's two-argument
     * constructor; both are Long, so a swap compiles.
     */
    public ActivityRankRequest(Long userId, Long activityId, int pageSize, int page) {
        this.userId = userId;
        this.activityId = activityId;
        this.pageSize = pageSize;
        this.page = page;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String requestModelUrl() {
        return "/activityRank.action";
    }
}
