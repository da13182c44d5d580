/*
 * Wraps one search string so it can be passed or stored as an object.
 */
package com.dalvotix.bufu.bean;

public class SearchTextBean {

    private String text;

    public SearchTextBean() {
    }

    public SearchTextBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
