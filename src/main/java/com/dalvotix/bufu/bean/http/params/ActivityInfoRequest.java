/*
 * Carries an activity id and an optional user id for a BaseRequest subclass whose requestModelUrl
 * returns a constant path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ActivityInfoRequest extends BaseRequest {

    /**
     * Both ids are boxed Long, so they can be null: the one-argument constructor leaves userId
     * null, and the no-argument constructor leaves both null.
     */
    private Long activityId;
    private Long userId;

    public ActivityInfoRequest() {
    }

    public ActivityInfoRequest(Long activityId) {
        this.activityId = activityId;
    }

    public ActivityInfoRequest(Long activityId, Long userId) {
        this.activityId = activityId;
        this.userId = userId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String requestModelUrl() {
        return "/activityInfo.action";
    }
}
