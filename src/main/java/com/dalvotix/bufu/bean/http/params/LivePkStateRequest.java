/*
 * Request bean holding a single Long live id, set by the constructor or setter, and returning its
 * endpoint path from requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LivePkStateRequest extends BaseParamBean {

    public LivePkStateRequest(Long live_id) {
        this.live_id = live_id;
    }

    private Long live_id;

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }

    @Override
    public String requestModelUrl() {
        return "/ugc/getPkStatus.action";
    }
}
