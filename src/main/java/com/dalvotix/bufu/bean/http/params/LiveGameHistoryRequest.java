/*
 * A request with no fields, whose only member returns the fixed path /game/niuniuhistory.action.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**获取牛牛历史记录*/
public class LiveGameHistoryRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/game/niuniuhistory.action";
    }
}
