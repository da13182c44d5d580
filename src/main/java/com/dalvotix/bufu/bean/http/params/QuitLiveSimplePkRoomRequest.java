/*
 * Same shape as QuitLiveRoomRequest but with a Long live_id and the "/c2cLeaveRoom.action" path;
 * both wrappers may be null because nothing here checks them.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class QuitLiveSimplePkRoomRequest extends BaseParamBean {
    /**
     * Long rather than String, so a textual room identifier cannot be stored here.
     */
    private Long live_id;
    private Long uid;

    public QuitLiveSimplePkRoomRequest(Long live_id, Long uid) {
        this.live_id = live_id;
        this.uid = uid;
    }

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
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
        return "/c2cLeaveRoom.action";
    }
}
