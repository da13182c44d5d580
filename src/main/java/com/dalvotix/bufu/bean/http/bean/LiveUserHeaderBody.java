/*
 * Holds the list of online users and the online count for a live room, with getters, setters and a
 * toString.
 */
package com.dalvotix.bufu.bean.http.bean;

import java.util.List;

public class LiveUserHeaderBody {
    /**
     * @Description: 直播间在线用户
     */


    private List<JoinLiveUserInfoBean> online_users;
    /**
     * Kept separately from online_users, so nothing here keeps it equal to that list's size; a
     * list of 3 users may arrive with any count.
     */
    private int online_number;

    public List<JoinLiveUserInfoBean> getOnline_users() {
        return online_users;
    }

    public void setOnline_users(List<JoinLiveUserInfoBean> online_users) {
        this.online_users = online_users;
    }

    public int getOnline_number() {
        return online_number;
    }

    public void setOnline_number(int online_number) {
        this.online_number = online_number;
    }

    @Override
    public String toString() {
        return "LiveUserHeaderBody{" +
                "online_users=" + online_users +
                ", online_number=" + online_number +
                '}';
    }
}
