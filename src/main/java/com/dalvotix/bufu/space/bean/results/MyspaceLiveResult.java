package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

/**
 * 描    述：返回 我的空间的 直播信息
 */
public class MyspaceLiveResult extends BaseResultBean {
    /**
     * LiveBean is used without an import, so it is a type in this package.
     */
    private List<LiveBean> body;

    public List<LiveBean> getBody() {
        return body;
    }

    public void setBody(List<LiveBean> body) {
        this.body = body;
    }
}
