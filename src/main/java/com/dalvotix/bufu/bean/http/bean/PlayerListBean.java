/*
 * Holds a player's long uid and nickname; uid reads as 0 and nick_name as null until their setters
 * run.
 */
package com.dalvotix.bufu.bean.http.bean;

public class PlayerListBean {

    private long uid;
    private String nick_name;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
