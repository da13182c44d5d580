/*
 * Requests a page of past PK groups for a user and a media item. The constructor order is
 * pageSize, page, userId, mediaId, so size comes before page and both are ints; a swapped call
 * compiles without warning. For example, new HistoryPkgroupRequest(20, 1, uid, mid) stores page 1
 * with a size of 20.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class HistoryPkgroupRequest extends BaseRequest {

    private int pageSize;
    private int page;
    private long userId;
    private long mediaId;

    public HistoryPkgroupRequest() {
    }

    public HistoryPkgroupRequest(int pageSize, int page, long userId, long mediaId) {
        this.pageSize = pageSize;
        this.page = page;
        this.userId = userId;
        this.mediaId = mediaId;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String requestModelUrl() {
        return "/historyPkgroup.action";
    }
}
