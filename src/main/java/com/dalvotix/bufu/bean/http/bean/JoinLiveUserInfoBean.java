/*
 * Holds one user's profile data as private fields with paired getters and setters that do no
 * checks. The id is a long, while is_attention and isVip are int flags. toString covers the first
 * six fields but not tuid or isVip, which are declared after it.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * 组队直播，用户信息
 */

public class JoinLiveUserInfoBean {

    private long        id;//用户id
    private String      nick_name;
    private int         level;
    private String      avatars_url;
    private String      auth_image;
    private int         is_attention;//是否关注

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null avatars_url shows as avatars_url='null'. Numeric
        // fields show 0 when unset.
        return "JoinLiveUserInfoBean{" +
                ", id=" + id +
                ", nick_name='" + nick_name + '\'' +
                ", level=" + level +
                ", avatars_url='" + avatars_url + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", is_attention=" + is_attention +
                '}';
    }

    /**
     * tuid is a String while id above is a long; they are separate values, and neither is derived
     * from the other here.
     */
    private String tuid;
    /**
     * isVip is spelled in camelCase, unlike the snake_case fields. An accessor-based JSON binder
     * therefore maps it to the key isVip, not is_vip.
     */
    private int isVip;

    public String getTuid() {
        return tuid;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
