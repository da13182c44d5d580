/*
 * Request for /ugc/livingRoom.action with a String live_id and a Long uid, both set by the
 * constructor and changeable through setters.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class JoinLiveRoomRequest extends BaseParamBean {

    /**
     * A String here, whereas JoinLiveSimplePkRoomRequest holds live_id as a Long, so callers must
     * pass the matching type for each class.
     */
    private String live_id;
    private Long uid;


    public JoinLiveRoomRequest(String live_id, Long uid) {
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
        return "/ugc/livingRoom.action";
    }
}
