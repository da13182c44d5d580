/*
 * Carries the live id, user id and cover image used when switching live rooms, with getters,
 * setters and a toString; every value is stored and returned as given.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * @Description: 切换直播间
 */
public class LiveSwitchBody {
    private String live_id;
    private long uid;
    private String cover_image;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    @Override
    public String toString() {
        // Quotes go around uid, a long, but not around live_id, a String; uid 7 prints as uid='7'
        // and a null live_id prints as live_id=null.
        return "LiveSwitchBody{" +
                "live_id=" + live_id +
                ", uid='" + uid + '\'' +
                ", cover_image='" + cover_image + '\'' +
                '}';
    }
}
