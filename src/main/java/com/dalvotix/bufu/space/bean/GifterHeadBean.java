/*
 * Holds the two image strings shown for one gifter's head: an avatar address and an authentication
 * badge image. Both stay null until their setters run.
 */
package com.dalvotix.bufu.space.bean;

/**
 * 描    述：打赏者 头像
 */
public class GifterHeadBean {
    private String avatars_url;//头像
    private String auth_image;//头像认证标签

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


}
