/*
 * Carries a topic id and a user id for the endpoint returned by requestModelUrl. topic_id is a
 * boxed Long, so it reads null until set, while uid reads 0.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class TopicDelectRequest extends BaseRequest {

    private Long topic_id;
    private long uid;

    public void setTopic_id(Long topic_id) {
        this.topic_id = topic_id;
    }

    public Long getTopic_id() {
        return topic_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String requestModelUrl() {
        return "/topicDelect.action";
    }
}
