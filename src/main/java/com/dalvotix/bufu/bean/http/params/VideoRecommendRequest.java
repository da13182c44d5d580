/*
 * Carries a media id with page_size and page_index for the video-recommend endpoint returned by
 * requestModelUrl. All three read 0 until their setters run, and no range check is made.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class VideoRecommendRequest extends BaseRequest {

    private long media_id;
    private int page_size;
    private int page_index;

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public long getMedia_id() {
        return media_id;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage_index() {
        return page_index;
    }

    @Override
    public String requestModelUrl() {
        return "/videoRecommend.action";
    }
}
