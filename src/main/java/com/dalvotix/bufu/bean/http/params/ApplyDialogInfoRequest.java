/*
 * Carries no fields of its own; its only member supplies the fixed path
 * /game/niuniuzhuangdata.action for this request.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**获取牛牛上庄数据*/
public class ApplyDialogInfoRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/game/niuniuzhuangdata.action";
    }



}
