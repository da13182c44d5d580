/*
 * Models one entry in a room ranking list of PGC users. Identity, avatar, badge, fan count,
 * current rank, rise direction and an sp flag come from the JSON response. is_self and
 * pnumber_distance are annotated so fastjson neither reads nor writes them. They therefore hold
 * only what is set through their setters or, for pnumber_distance, written directly to the public
 * field.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class RoomRankListBean {


    private String auth_image;//pgc认证图标

    private String avatars_url;//pgc头像

    /**
     * The id is a boxed Long, so getId returns null if the response has no id. Unboxing that
     * result into a long would then throw NullPointerException.
     */
    private Long id;//用户id

    private String nick_name;//用户名

    private int pnumber;//pgc粉丝数

    private int rank_number;//最新名次

    private int rise_type;//1代表上升 0代表下降

    private int status;//代表是否是sp


    @JSONField(serialize = false,deserialize = false)
    private int is_self;//是否是自己

    /**
     * This field is public and also has a getter and setter, so code may write it either way. The
     * annotation keeps it out of JSON in both cases.
     */
    @JSONField(serialize = false,deserialize = false)
    public int pnumber_distance;//与下一名的间距

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRise_type() {
        return rise_type;
    }

    public void setRise_type(int rise_type) {
        this.rise_type = rise_type;
    }

    public int getRank_number() {
        return rank_number;
    }

    public void setRank_number(int rank_number) {
        this.rank_number = rank_number;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getPnumber() {
        return pnumber;
    }

    public void setPnumber(int pnumber) {
        this.pnumber = pnumber;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public int getPnumber_distance() {
        return pnumber_distance;
    }

    public void setPnumber_distance(int pnumber_distance) {
        this.pnumber_distance = pnumber_distance;
    }
}
