/*
 * Requests one page of danmaku entries for a media item, identified by a media id plus a page
 * index and a page size. Both constructors leave the object mutable through setters, so one
 * instance can be reused by changing pageIndex.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class DanmakuRequest extends BaseRequest {

    private long mediaId;
    private int pageIndex;
    private int pageSize;

    public DanmakuRequest() {
    }

    /**
     * Argument order is media id, page index, page size; the two ints are easy to swap unnoticed.
     */
    public DanmakuRequest(long mediaId, int pageIndex, int pageSize) {
        this.mediaId = mediaId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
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
        return "/danmaku.action";
    }
}
