/*
 * Plain holder for one entry in a message list: a head image URL, title, content, a number and a
 * type, with a getter and setter for each and no logic.
 */
package com.dalvotix.bufu.message.bean;

public class MessageItemBean {

    private String headUrl;
    private String title;
    private String content;
    /**
     * A primitive int, so an unset number reads as 0 rather than null.
     */
    private int number;
    private int type;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
