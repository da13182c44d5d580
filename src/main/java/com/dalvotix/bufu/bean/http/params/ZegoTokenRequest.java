/*
 * Adds no fields; its only role is to return the fixed path /ugc/getZegoToken.action from
 * requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 获取zego的token
 */
public class ZegoTokenRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/ugc/getZegoToken.action";
    }
}
