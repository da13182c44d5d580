package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.CircleTopicBean;

import java.util.List;

/**
 * Topic list response. The body list stays null, not empty, until it is set.
 */
public class TopicListResult extends BaseResultBean {

    private List<CircleTopicBean> body;

    public List<CircleTopicBean> getBody() {
        return body;
    }

    public void setBody(List<CircleTopicBean> body) {
        this.body = body;
    }
}
