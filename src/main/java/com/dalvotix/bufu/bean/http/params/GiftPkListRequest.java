/*
 * A request with no fields, returning /300/getGiftList.action; its explicit empty constructor does
 * nothing beyond what the default one would.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

//礼物列表
public class GiftPkListRequest extends BaseParamBean {

    public GiftPkListRequest() {

    }

    @Override
    public String requestModelUrl() {
        return "/300/getGiftList.action";
    }
}
