/*
 * Holds a request time, a last id, a media id, a media user id and a page size for the
 * support-list endpoint returned by requestModelUrl. Paging uses lastId with pageSize, with no
 * page-number field.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class SupportListRequest extends BaseRequest {

    /**
     * The time and the three ids are primitive longs that default to 0, so an unset value is held
     * the same as an explicit 0.
     */
    private long requestTime;
    private long lastId;
    private long mediaId;
    private long mediaUserId;
    private int pageSize;

    public SupportListRequest() {
    }

    /**
     * Parameters run requestTime, lastId, mediaId, mediaUserId, pageSize. The first four are all
     * long, so the compiler cannot catch a call that swaps two of them; for example, passing a
     * media id where lastId belongs compiles without error.
     */
    public SupportListRequest(long requestTime, long lastId, long mediaId, long mediaUserId, int pageSize) {
        this.requestTime = requestTime;
        this.lastId = lastId;
        this.mediaId = mediaId;
        this.mediaUserId = mediaUserId;
        this.pageSize = pageSize;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getMediaUserId() {
        return mediaUserId;
    }

    public void setMediaUserId(long mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String requestModelUrl() {
        return "/supportList.action";
    }
}
