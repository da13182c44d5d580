/*
 * Holds one row of an activity ranking: user id, nick name, avatar and certification icon URLs,
 * participation count and rank number. It also has two values that are never parsed from JSON and
 * are filled in by the client.
 */
package com.dalvotix.bufu.bean.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ActivityRankListBean {

    private long id;  // 用户id
    /**
     * The annotation keeps is_self out of fastjson parsing and output in both directions, so it
     * stays 0 after parsing and changes only through setIs_self.
     */
    @JSONField(deserialize = false, serialize = false)
    private int is_self;  // 是否是本人
    private String nick_name;
    private int pnumber;  // 参与数
    private String avatars_url;
    private String auth_image;  // 认证图标
    private int rank_number;  // 排名

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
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

    public int getRank_number() {
        return rank_number;
    }

    public void setRank_number(int rank_number) {
        this.rank_number = rank_number;
    }

    /**
     * This field is public and excluded from JSON like is_self. It starts at 0 and holds whatever
     * the caller stores, either directly or through the setter.
     */
    @JSONField(deserialize = false, serialize = false)
    public int pnumber_distance; // 点赞数与第一名的距离


    public int getPnumber_distance() {
        return pnumber_distance;
    }

    public void setPnumber_distance(int pnumber_distance) {
        this.pnumber_distance = pnumber_distance;
    }

    @Override
    public String toString() {
        // Prints only id, nick_name, pnumber and avatars_url, under the label ActivityRankBean.
        // Rank, the icon and both client-side fields are left out.
        return "ActivityRankBean [id=" + id + ", nick_name=" + nick_name
                + ", pnumber=" + pnumber + ", avatars_url=" + avatars_url + "]";
    }


}
