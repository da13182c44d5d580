/*
 * Describes one recommended user as plain fields with getters and setters. It holds an id, a count
 * named fnumber, a nickname, an avatar address and a badge image.
 */
package com.dalvotix.bufu.bean.http.bean;

/**
 * function:推荐用户bean
 */
public class RecommendUsersBean {

    private  long uid; //用户id

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getFnumber() {
        return fnumber;
    }

    public void setFnumber(int fnumber) {
        this.fnumber = fnumber;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    /**
     * The field is a primitive int, so it reads 0 when the response leaves it out.
     */
    private int fnumber;

    private String nick_name;//昵称

    private String avatars_url;//头像地址

    private String auth_image;

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    /**
     * Prints uid, fnumber, nick_name and avatars_url on one line. auth_image is left out of this
     * text.
     */
    @Override
    public String toString() {
        return "RecommendUsersBean [uid=" + uid + ", fnumber=" + fnumber + ", nick_name="
                + nick_name + ", avatars_url=" + avatars_url + "]";
    }

}
