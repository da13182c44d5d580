/*
 * Carries a user id, nickname and level. The level has a setter but no getter, so it is written
 * and never read here.
 */
package com.dalvotix.bufu.onlive.bean.json;

public class MessageGagBean {

    /**
     * Accessed through getUser_id and setUser_id, which keep the underscore of the field name.
     */
    private long user_id;
    private String nickName;
    private int level;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
