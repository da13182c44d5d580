/*
 * Holds one user's nick name, long id, avatar and auth image URLs, signature and an is_attention
 * value, each with a plain getter and setter.
 */
package com.dalvotix.bufu.bean.http.bean;

public class RewardUserItemBean {
    private String nick_name;
    private long id;
    private String avatars_url;
    private String signature;
    /**
     * A boxed Integer, so it is null until set and getIs_attention may return null; unboxing that
     * into an int would throw NullPointerException.
     */
    private Integer is_attention;
    private String auth_image;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(Integer is_attention) {
        this.is_attention = is_attention;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }
}
