package com.dalvotix.bufu.myspace.bean;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class BlackListParamBean extends BaseRequest {

    private long currentUserId;
    private long last_id;
    private int pageSize;

    public BlackListParamBean() {
    }

    public BlackListParamBean(long currentUserId, long last_id, int pageSize) {
        this.currentUserId = currentUserId;
        this.last_id = last_id;
        this.pageSize = pageSize;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getLast_id() {
        return last_id;
    }

    public void setLast_id(long last_id) {
        this.last_id = last_id;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/blackList.action";
    }
}
