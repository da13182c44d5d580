/*
 * Holds paging values, an optional user ID and an array of pending IDs for the "/pkgroup.action"
 * request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PkgroupRequest extends BaseRequest {

    private int pageSize;
    private int page;
    private Long userId;
    /**
     * The array is stored and returned by reference with no copy, so later changes the caller
     * makes to it show through getPendingIdArray. Both the array and its elements may be null.
     */
    private Long[] pendingIdArray;

    public PkgroupRequest() {
    }

    /**
     * The arguments follow field order: pageSize, page, userId, then the array.
     */
    public PkgroupRequest(int pageSize, int page, Long userId, Long[] pendingIdArray) {
        this.pageSize = pageSize;
        this.page = page;
        this.userId = userId;
        this.pendingIdArray = pendingIdArray;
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

    public Long[] getPendingIdArray() {
        return pendingIdArray;
    }

    public void setPendingIdArray(Long[] pendingIdArray) {
        this.pendingIdArray = pendingIdArray;
    }

    @Override
    public String requestModelUrl() {
        return "/pkgroup.action";
    }
}
