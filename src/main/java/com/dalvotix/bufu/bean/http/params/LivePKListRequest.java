/*
 * Request bean with no fields that only returns its endpoint path for BaseParamBean.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 请求直播pk 列表栏目
 */
public class LivePKListRequest extends BaseParamBean {

    @Override
    public String requestModelUrl() {
        return "/pkLiveIndex.action";
    }
}
