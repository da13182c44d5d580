/*
 * Holds a recommended user's long id, nickname, avatar URL and auth_image int, each with a plain
 * getter and setter. It declares the same four fields as SearchUserBean, but the two classes share
 * no type, so one cannot be passed where the other is expected.
 */
package com.dalvotix.bufu.bean.http.bean;

public class RecommendUserBean {

    private long id;
    private String nick_name;
    private String avatars_url;
    private int auth_image;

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

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public int getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(int auth_image) {
        this.auth_image = auth_image;
    }
}
