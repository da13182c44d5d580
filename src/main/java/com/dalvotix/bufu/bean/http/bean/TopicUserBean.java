/*
 * Holds a user's nick name, auth image URL, long uid and avatar URL on top of ChoiceSortBean, each
 * with a plain getter and setter.
 */
package com.dalvotix.bufu.bean.http.bean;

public class TopicUserBean extends ChoiceSortBean{

    private String nick_name;
    private String auth_image;
    /**
     * The identifier here is uid, where RewardUserItemBean uses id.
     */
    private long uid;
    private String avatars_url;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    /**
     * Prints only these four fields, not those inherited from ChoiceSortBean.
     */
    @Override
    public String toString() {
        return "TopicUserBean{" +
                "nick_name='" + nick_name + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", uid=" + uid +
                ", avatars_url='" + avatars_url + '\'' +
                '}';
    }
}
