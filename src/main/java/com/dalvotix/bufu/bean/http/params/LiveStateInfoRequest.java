/*
 * Holds one boxed live_id, which may be null, and returns '/ugc/getLiveugcInfo.action' from
 * requestModelUrl as the path it belongs to.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveStateInfoRequest extends BaseParamBean {
    private Long live_id;

    public LiveStateInfoRequest(Long live_id) {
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
        return "/ugc/getLiveugcInfo.action";
    }
}
