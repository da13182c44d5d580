package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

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

    private int error_code;
    private Collection<Object> data;
    private int error;
    private int message;
    private List<Object> list;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public Collection<Object> getData() {
        return data;
    }

    public void setData(Collection<Object> data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
