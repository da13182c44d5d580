package com.dalvotix.bufu.bean.http.bean;

public class FightCommentBean {

    private long id;
    private String nick_name;
    private String head_url;
    private long date;

    public void setId(long id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
