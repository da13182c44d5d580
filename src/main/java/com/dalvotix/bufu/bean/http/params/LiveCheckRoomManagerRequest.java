/*
 * Request parameters for checking whether the user is a live room manager, sent to
 * "/liveExtend.action".
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * @描述 直播间：判断用户是不是房间管理员
 */
public class LiveCheckRoomManagerRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/liveExtend.action";
    }
}
