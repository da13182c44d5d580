/*
 * Response whose body is a list of LiveInfoBean, the same shape as LiveListResult. getBody returns
 * null until set.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;

import java.util.List;

/**
 * 描    述：返回 我的空间的 直播信息
 */
public class MyspaceLiveResult extends BaseResultBean {
    private List<LiveInfoBean> body;

    public List<LiveInfoBean> getBody() {
        return body;
    }

    public void setBody(List<LiveInfoBean> body) {
        this.body = body;
    }
}
