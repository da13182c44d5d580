/*
 * Holds one boxed live_id, which may be null, with requestModelUrl returning
 * '/ugc/getLiveGifter.action'. The constructor and the setter both store it as given.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveUserGuardRequest extends BaseParamBean {
    private Long live_id;

    public LiveUserGuardRequest(Long live_id) {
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
        return "/ugc/getLiveGifter.action";
    }
}
