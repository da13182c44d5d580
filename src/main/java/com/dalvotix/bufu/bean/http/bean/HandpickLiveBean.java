/*
 * Holds one live-stream entry for a featured list, parsed from JSON into private fields: streamer,
 * cover, title, id, audience count, city, size and a game flag. Two public fields, cacheBitmap and
 * isBlurLoaded, carry client state and are kept out of fastjson by the annotation, so they start
 * as null and false after parsing. Some fields are declared between the accessors, which Java
 * allows because member order does not matter.
 */
package com.dalvotix.bufu.bean.http.bean;

import android.graphics.drawable.BitmapDrawable;

import com.alibaba.fastjson.annotation.JSONField;

public class HandpickLiveBean extends ChoiceSortBean {


    private int game;//是否gamelive 1 游戏直播
    private String live_background; // 直播背景原图

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public String getLive_background() {
        return live_background;
    }

    public void setLive_background(String live_background) {
        this.live_background = live_background;
    }

    private String pgc_id;


    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * These are declared after their accessors, and both default to 0 when absent.
     */
    private int height;
    private int width;


    public String getPgc_id() {
        return pgc_id;
    }

    public void setPgc_id(String pgc_id) {
        this.pgc_id = pgc_id;
    }

    private String nick_name;
    private String cover;
    private long uid;
    private String title;
    /**
     * id is a String here while uid is a long, so the two are handled differently when compared or
     * passed on.
     */
    private String id;
    private String auth_image;
    private long online_number;
    private String position_city;
    private String avatars_url;
    /**
     * Holds an Android drawable in memory alongside the data. It is never serialized, so it must
     * be set again on any fresh copy built from JSON.
     */
    @JSONField(deserialize = false, serialize = false)
    public BitmapDrawable cacheBitmap;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public long getOnline_number() {
        return online_number;
    }

    public void setOnline_number(long online_number) {
        this.online_number = online_number;
    }

    public String getPosition_city() {
        return position_city;
    }

    public void setPosition_city(String position_city) {
        this.position_city = position_city;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    /**
     * Client-side flag paired with cacheBitmap; it starts false and changes only when a caller
     * assigns it.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isBlurLoaded;

    @Override
    public String toString() {
        // Leaves out game, live_background, cacheBitmap and isBlurLoaded, so those values never
        // appear in this text.
        return "HandpickLiveBean{" +
                "nick_name='" + nick_name + '\'' +
                ", cover='" + cover + '\'' +
                ", uid=" + uid +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", position_city='" + position_city + '\'' +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", online_number=" + online_number +
                ", pgc_id='" + pgc_id + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
