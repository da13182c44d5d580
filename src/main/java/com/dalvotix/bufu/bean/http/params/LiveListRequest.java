/*
 * Holds a page index and page size for a live-list request, and requestModelUrl returns the fixed
 * path "/liveList.action".
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class LiveListRequest extends BaseRequest {

    /**
     * Both paging fields stay 0 until their setters run, because no constructor sets them.
     */
    private int page_index;
    private int page_size;

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    @Override
    public String requestModelUrl() {
        return "/liveList.action";
    }

    public int getPage_index() {
        return page_index;
    }

    public int getPage_size() {
        return page_size;
    }
}
