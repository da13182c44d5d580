/*
 * Response wrapper whose body is a WxInfo. It reads null until setBody runs.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 描    述：获取微信信息结果
 */
public class WxInfoResult extends BaseResultBean {
    private WxInfo body;

    public WxInfo getBody() {
        return body;
    }

    public void setBody(WxInfo body) {
        this.body = body;
    }
}
