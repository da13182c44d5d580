/*
 * Response whose body is a list of BlacklistBean entries. getBody returns null, not an empty list,
 * until setBody runs.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 描    述：返回黑名单数据
 */
public class BlacklistResult extends BaseResultBean {
    private List<BlacklistBean> body;

    public List<BlacklistBean> getBody() {
        return body;
    }

    public void setBody(List<BlacklistBean> body) {
        this.body = body;
    }
}
