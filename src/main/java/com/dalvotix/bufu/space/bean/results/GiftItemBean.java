/*
 * One gift entry: the sender's uid, avatar and badge image addresses, nickname, sex and the fu sum
 * sent that day.
 */
package com.dalvotix.bufu.space.bean.results;

/**
 * 描    述：赠送粉币的item 实体类
 */
public class GiftItemBean {
    /**
     * Primitive long, reading 0 when never set, unlike the Long ids in the request classes.
     */
    private long from_uid;
    private String avatars_url;//头像
    private String auth_image;//头像认证标签
    private String nick_name;//昵称
    /**
     * Bare int with no value mapping in this class, and it reads 0 if never set.
     */
    private int sex;//性别
    /**
     * int field, so 0 means either nothing sent or a missing value.
     */
    private int send_fu_sum;//当天增加粉币数量

    public long getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(long from_uid) {
        this.from_uid = from_uid;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSend_fu_sum() {
        return send_fu_sum;
    }

    public void setSend_fu_sum(int send_fu_sum) {
        this.send_fu_sum = send_fu_sum;
    }

}
