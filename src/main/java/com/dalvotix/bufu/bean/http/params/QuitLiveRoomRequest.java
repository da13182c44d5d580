/*
 * Pairs a String live_id with a Long uid for "/ugc/leaveRoom.action"; both come from the
 * constructor, and either may be null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class QuitLiveRoomRequest extends BaseParamBean {
    /**
     * A String here, unlike the Long live_id in QuitLiveSimplePkRoomRequest.
     */
    private String live_id;
    private Long uid;

    public QuitLiveRoomRequest(String live_id, Long uid) {
        this.live_id = live_id;
        this.uid = uid;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/leaveRoom.action";
    }
}
