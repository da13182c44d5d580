/*
 * Holds a user id, a page, a page size and optional search text for the recommend-users endpoint
 * returned by requestModelUrl. Here the page is a plain number rather than a last-seen id.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class RecommendUsersRequest extends BaseRequest {

    private String search_name;
    private long userId;
    private int page;
    private int pageSize;

    public RecommendUsersRequest() {
    }

    /**
     * Takes only the user id and paging fields, so search_name stays null after this constructor
     * unless setSearch_name is called afterwards.
     */
    public RecommendUsersRequest(long userId, int page, int pageSize) {
        this.userId = userId;
        this.page = page;
        this.pageSize = pageSize;
    }

    public void setSearch_name(String search_name) {
        this.search_name = search_name;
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

    public String getSearch_name() {
        return search_name;
    }

    @Override
    public String requestModelUrl() {
        return "/recommendUsers.action";
    }
}
