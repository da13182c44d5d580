/*
 * Request for /300/getGiftList.action that adds a Long live_id given through the constructor.
 * GiftListRequest and GiftPkListRequest return the same path but have no fields.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class GiftConfigRequest extends BaseParamBean {

    private Long live_id;


    public GiftConfigRequest(Long live_id) {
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
        return "/300/getGiftList.action";
    }
}
