/*
 * Pages the "/playactHome.action" request within one typeId, using page and pageSize.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class PlayactHomeRequest extends BaseRequest {

    private long typeId;
    private int page;
    private int pageSize;

    public PlayactHomeRequest() {
    }

    /**
     * Takes typeId, then pageSize, then page, which differs from the field order of page before
     * pageSize. Two int arguments swapped by mistake still compile.
     */
    public PlayactHomeRequest(long typeId, int pageSize, int page) {
        this.typeId = typeId;
        this.pageSize = pageSize;
        this.page = page;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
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
        return "/playactHome.action";
    }
}
