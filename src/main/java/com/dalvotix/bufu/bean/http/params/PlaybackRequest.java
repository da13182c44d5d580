/*
 * Request parameters for fetching a past live session by user id and live id, both set in the
 * constructor. requestModelUrl returns the endpoint path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * get playback content request
 */
public class PlaybackRequest extends BaseParamBean {

    private Long uid;

    private Long live_id;

    /**
     * Both ids are boxed Longs stored as given, so either may be null.
     */
    public PlaybackRequest(Long uid, Long live_id) {
        this.uid = uid;
        this.live_id = live_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }
    @Override
    public String requestModelUrl() {
        return "/ugc/getHistoryLive.action";
    }
}
