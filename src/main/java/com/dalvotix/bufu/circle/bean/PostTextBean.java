/*
 * Carries one text content string and a boolean type flag that starts false, both read and written
 * through plain accessors.
 */
package com.dalvotix.bufu.circle.bean;

public class PostTextBean {

    //内容
    private String context;
    //是否来自文本
    private boolean type=false;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
