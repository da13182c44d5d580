/*
 * Builds the request that creates a PK group from two videos, an old side and a new side, each
 * given by media id, user id and creation time, plus an end time. All seven fields are primitive
 * longs, and requestModelUrl returns a fixed action path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

/**
 * 视频PK实体
 */
public class OnlineVideoPKRequest extends BaseRequest {

    private long oldMediaId;
    private long oldUserId;
    private long oldCreateTime;
    private long newMediaId;
    private long newUserId;
    private long newCreateTime;
    private long endTime;

    /**
     * All seven arguments are longs, so swapping the old and new trios, or an id with a time,
     * still compiles; keep the old media, user and time first, then the new ones, then endTime.
     */
    public OnlineVideoPKRequest(long oldMediaId, long oldUserId, long oldCreateTime, long newMediaId, long newUserId, long newCreateTime, long endTime) {
        this.oldMediaId = oldMediaId;
        this.oldUserId = oldUserId;
        this.oldCreateTime = oldCreateTime;
        this.newMediaId = newMediaId;
        this.newUserId = newUserId;
        this.newCreateTime = newCreateTime;
        this.endTime = endTime;
    }

    public long getOldMediaId() {
        return oldMediaId;
    }

    public void setOldMediaId(long oldMediaId) {
        this.oldMediaId = oldMediaId;
    }

    public long getOldUserId() {
        return oldUserId;
    }

    public void setOldUserId(long oldUserId) {
        this.oldUserId = oldUserId;
    }

    public long getOldCreateTime() {
        return oldCreateTime;
    }

    public void setOldCreateTime(long oldCreateTime) {
        this.oldCreateTime = oldCreateTime;
    }

    public long getNewMediaId() {
        return newMediaId;
    }

    public void setNewMediaId(long newMediaId) {
        this.newMediaId = newMediaId;
    }

    public long getNewUserId() {
        return newUserId;
    }

    public void setNewUserId(long newUserId) {
        this.newUserId = newUserId;
    }

    public long getNewCreateTime() {
        return newCreateTime;
    }

    public void setNewCreateTime(long newCreateTime) {
        this.newCreateTime = newCreateTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The path does not depend on any field.
     */
    @Override
    public String requestModelUrl() {
        return "/pk_pkgroup/insert_pkgroup.action";
    }
}
