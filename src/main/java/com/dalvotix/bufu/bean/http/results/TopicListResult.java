/*
 * Holds a topic list reply whose items may arrive in any of three lists, body, data or list,
 * together with its own error_code, error and message fields. Only list decides canLoadMore, so a
 * reply that fills body or data alone never reports more pages.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class TopicListResult extends BaseResultBean {

    private List<CircleTopicBean> body;

    public List<CircleTopicBean> getBody() {
        return body;
    }

    public void setBody(List<CircleTopicBean> body) {
        this.body = body;
    }

    private int error_code;
    private List<CircleTopicBean> data;
    private int error;
    private String message;
    private List<CircleTopicBean> list;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public List<CircleTopicBean> getData() {
        return data;
    }

    public void setData(List<CircleTopicBean> data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CircleTopicBean> getList() {
        return list;
    }

    public void setList(List<CircleTopicBean> list) {
        this.list = list;
    }

    /**
     * True while the last page came back with rows, so one more page may follow.
     */
    public boolean canLoadMore() {
        // For example, a null or empty list gives false, and a list of one topic gives true.
        return list != null && !list.isEmpty();
    }
}
