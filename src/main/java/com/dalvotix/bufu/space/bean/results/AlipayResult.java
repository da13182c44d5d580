/*
 * Response wrapper whose body is an AlipayInfo. body is null until setBody runs.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

/**
 * 描    述：获取支付宝信息结果
 */
public class AlipayResult extends BaseResultBean {
    private AlipayInfo body;

    public AlipayInfo getBody() {
        return body;
    }

    public void setBody(AlipayInfo body) {
        this.body = body;
    }
}
