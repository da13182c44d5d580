/*
 * Parameterless request whose only behaviour is returning the fixed "/getActType.action" path.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 获取首页活动菜单请求
 *
 */
public class PlayactHomeMenuRequest extends BaseParamBean {
    @Override
    public String requestModelUrl() {
        return "/getActType.action";
    }
}
