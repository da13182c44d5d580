/*
 * A request with no fields, whose only member returns the fixed path /game/niuniustatus.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**获取牛牛游戏开关状态*/
public class GameStatusRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/game/niuniustatus.action";
    }

}
