/*
 * Data holder for a room-entry message carrying the single int flag is_moke, with a getter, a
 * setter and a toString for logs.
 */
package com.dalvotix.bufu.onlive.bean.json;

/**
 * 入场消息实体类
 */
public class MessageEnterBean {
    //is_moke 是否是魔客  int
    private int is_moke;

    public int getIs_moke() {
        return is_moke;
    }

    public void setIs_moke(int is_moke) {
        this.is_moke = is_moke;
    }

    @Override
    public String toString() {
        return "MessageEnterBean{" +
                "is_moke=" + is_moke +
                '}';
    }
}
