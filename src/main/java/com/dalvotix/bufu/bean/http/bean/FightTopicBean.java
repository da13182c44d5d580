/*
 * Names one topic by id and title; both stay null or 0 until set.
 */
package com.dalvotix.bufu.bean.http.bean;

public class FightTopicBean {

    private String title;
    private long id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
