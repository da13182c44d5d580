/*
 * Parameter bean with no fields whose requestModelUrl returns the fixed path /getGiftList.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 获取礼物列表
 *
 */
public class LiveGiftRequest  extends BaseParamBean{

    @Override
    public String requestModelUrl() {
        return  "/getGiftList.action";
    }
}
