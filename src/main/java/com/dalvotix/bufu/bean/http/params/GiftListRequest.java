/*
 * A request with no fields, returning /300/getGiftList.action, the same path GiftConfigRequest
 * uses with its live_id.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

//礼物列表
public class GiftListRequest extends BaseParamBean {



    @Override
    public String requestModelUrl() {
        return "/300/getGiftList.action";
    }
}
