/*
 * Carries a page index and page size for a BaseRequest subclass whose requestModelUrl returns a
 * constant path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ApplyDetailRequest extends BaseRequest {

    private int pageIndex;
    private int pageSize;

    public ApplyDetailRequest() {
    }

    /**
     * Arguments go pageIndex first, then pageSize; both are ints, so swapping them compiles, and
     * the no-argument constructor leaves both at 0.
     */
    public ApplyDetailRequest(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/applyDetail.action";
    }
}
