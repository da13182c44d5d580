/*
 * Holds one boxed live_id for '/220/liveEndData.action'. Only the default constructor exists, so
 * live_id stays null until setLive_id is called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class PgcEndRequest extends BaseParamBean {

    private Long live_id;

    public Long getLive_id() {
        return live_id;
    }

    public void setLive_id(Long live_id) {
        this.live_id = live_id;
    }

    @Override
    public String requestModelUrl() {
        return "/220/liveEndData.action";
    }

}
