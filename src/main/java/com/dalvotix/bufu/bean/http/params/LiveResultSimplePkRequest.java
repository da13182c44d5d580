/*
 * Has the same shape as the pk result request, a single nullable Long live_id, but requestModelUrl
 * returns '/c2cResult.action', so the class alone decides the path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveResultSimplePkRequest extends BaseParamBean {
    private Long live_id;

    public LiveResultSimplePkRequest(Long live_id) {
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
        return "/c2cResult.action";
    }

}
