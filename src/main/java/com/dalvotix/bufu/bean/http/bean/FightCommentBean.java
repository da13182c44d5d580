/*
 * Holds a comment: id, nick name, head url, a date as a long and the text.
 */
package com.dalvotix.bufu.bean.http.bean;

public class FightCommentBean {

    private long id;
    private String nick_name;
    private String head_url;
    private long date;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * head_url and date have setters only, so they can be filled but are not read back through
     * this class.
     */
    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
