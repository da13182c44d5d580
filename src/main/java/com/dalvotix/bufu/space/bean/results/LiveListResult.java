/*
 * Response whose body is a list of LiveInfoBean. It reads null until setBody runs.
 */
package com.dalvotix.bufu.space.bean.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveInfoBean;

import java.util.List;

/**
 * Describtion: 我正在直播列表
 */
public class LiveListResult extends BaseResultBean{
    private List<LiveInfoBean> body;

    public List<LiveInfoBean> getBody() {
        return body;
    }

    public void setBody(List<LiveInfoBean> body) {
        this.body = body;
    }
}
