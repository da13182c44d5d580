/*
 * Holds pageSize, a user id and a last id for the user publish topic list endpoint named by
 * requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UserPublishTopicListRequest extends BaseRequest {

    private int pageSize;
    /**
     * uid is a boxed Long that may be null, and lastid is kept as a String, so neither gets a
     * numeric default.
     */
    private Long uid;
    private String lastid;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUid() {
        return uid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getLastid() {
        return lastid;
    }

    @Override
    public String requestModelUrl() {
        return "/userPublishTopicList.action";
    }
}
