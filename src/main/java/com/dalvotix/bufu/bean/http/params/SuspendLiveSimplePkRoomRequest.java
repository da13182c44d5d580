/*
 * Carries a single live_id and names /c2cHalfway.action as its path through requestModelUrl; the
 * id is given at construction and can be replaced through setLive_id.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class SuspendLiveSimplePkRoomRequest extends BaseParamBean {

    private Long live_id;

    public SuspendLiveSimplePkRoomRequest(Long live_id) {
        this.live_id = live_id;
    }

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }

    @Override
    public String requestModelUrl() {
        return "/c2cHalfway.action";
    }
}
