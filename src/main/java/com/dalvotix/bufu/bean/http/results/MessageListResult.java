/*
 * Stores body as a List of MessageListBean, null until setBody runs; it has no toString override,
 * so printing it uses the inherited one.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.MessageListBean;

import java.util.List;

public class MessageListResult extends BaseResultBean {
    private List<MessageListBean> body;

    public List<MessageListBean> getBody() {
        return body;
    }

    public void setBody(List<MessageListBean> body) {
        this.body = body;
    }
}
