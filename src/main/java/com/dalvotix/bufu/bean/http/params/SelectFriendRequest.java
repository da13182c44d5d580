/*
 * Carries a user id with page and pageSize for the select-friend endpoint named by
 * requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SelectFriendRequest extends BaseRequest {

    private long userId;
    private int page;
    private int pageSize;

    public SelectFriendRequest() {
    }

    /**
     * Assigns the three arguments directly with no range checks, so a page or pageSize of 0 or
     * below is stored as given.
     */
    public SelectFriendRequest(long userId, int page, int pageSize) {
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/selectFriend.action";
    }
}
