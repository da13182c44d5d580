/*
 * Holds three paging values for "/moreEvent.action": page, pageIndex and pageSize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class MoreEventRequest extends BaseRequest {

    private int page;
    private int pageIndex;
    private int pageSize;

    public MoreEventRequest() {
    }

    /**
     * The arguments come pageSize first and page second, the reverse of the field order, and
     * pageIndex is not set here, so it stays 0.
     */
    public MoreEventRequest(int pageSize, int page) {
        this.pageSize = pageSize;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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
        return "/moreEvent.action";
    }
}
