/*
 * Holds one player's details for a banker bid: nickname, auth image string, avatar URL, a numeric
 * uid and an int coin total. It has plain getters and setters and a toString that prints all five
 * fields.
 */
package com.dalvotix.bufu.onlive.bean.json;

/**
 * 用户抢庄 实体
 */

public class MessageBankerInfoBean {

    private String nick_name;
    private String auth_image;
    /**
     * An int, so a total above Integer.MAX_VALUE cannot be held.
     */
    private int coin_sum;
    /**
     * A long, unlike the String ids used in the other message beans of this package.
     */
    private long uid;
    private String avatars_url;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public Object getAuth_image() {
        return auth_image;
    }

    public void setAuth_image(String auth_image) {
        this.auth_image = auth_image;
    }

    public int getCoin_sum() {
        return coin_sum;
    }

    public void setCoin_sum(int coin_sum) {
        this.coin_sum = coin_sum;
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

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null prints as 'null' inside the quotes.
        return "MessageBankerInfoBean{" +
                "nick_name='" + nick_name + '\'' +
                ", auth_image='" + auth_image + '\'' +
                ", coin_sum=" + coin_sum +
                ", uid=" + uid +
                ", avatars_url='" + avatars_url + '\'' +
                '}';
    }
}
