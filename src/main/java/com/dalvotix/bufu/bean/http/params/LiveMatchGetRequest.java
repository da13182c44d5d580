/*
 * Request bean with no fields that only returns its endpoint path for BaseParamBean.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 直播pk内容请求
 */
public class LiveMatchGetRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/ugc/matchList.action";
    }
}
