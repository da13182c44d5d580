/*
 * Wraps a single live_id for the path '/ugc/pkResult.action' given by requestModelUrl. Because it
 * is a boxed Long, it may be null.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveResultPkRequest extends BaseParamBean {
    private Long live_id;

    public LiveResultPkRequest(Long live_id) {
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
        return "/ugc/pkResult.action";
    }
}
