/*
 * Data holder for one chat row. type and value are set by the two-argument constructor, while
 * viewType and content are set separately through setters.
 */
package com.dalvotix.bufu.message.bean;

public class MessageBean {

    private int type;
    private String value;
    /**
     * viewType is kept apart from type, and nothing here links the two, so callers must set it
     * themselves.
     */
    private int viewType;
    private String content;

    public MessageBean() {
    }

    /**
     * @param value the text the row shows: a time tip (type 0) or a message (1 the friend's, 2 mine)
     */
    public MessageBean(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
