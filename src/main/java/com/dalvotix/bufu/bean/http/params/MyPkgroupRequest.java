/*
 * Holds a page size, a page number and an optional user ID for the "/myPkgroup.action" request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MyPkgroupRequest extends BaseRequest {

    private int pageSize;
    private int page;
    /**
     * userId is a boxed Long, so it can be null, and null is also its value after the no-argument
     * constructor.
     */
    private Long userId;

    public MyPkgroupRequest() {
    }

    /**
     * The arguments follow field order: pageSize, then page, then userId.
     */
    public MyPkgroupRequest(int pageSize, int page, Long userId) {
        this.pageSize = pageSize;
        this.page = page;
        this.userId = userId;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String requestModelUrl() {
        return "/myPkgroup.action";
    }
}
