/*
 * Holds gift_id, from_uid, to_uid, id and coin_sum as long values, plus one nick_name and
 * avatars_url, each with a getter and setter.
 */
package com.dalvotix.bufu.bean.http.bean;

public class UserGiftBean {

    private long gift_id;
    /**
     * Only one nick_name and avatars_url are kept, and nothing in this class says which of
     * from_uid or to_uid they belong to.
     */
    private String nick_name;
    private long to_uid;
    private String avatars_url;
    private long coin_sum;
    private long id;
    private long from_uid;

    public long getGift_id() {
        return gift_id;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public String getAvatars_url() {
        return avatars_url;
    }

    public void setAvatars_url(String avatars_url) {
        this.avatars_url = avatars_url;
    }

    public long getCoin_sum() {
        return coin_sum;
    }

    public void setCoin_sum(long coin_sum) {
        this.coin_sum = coin_sum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    /**
     * Prints all seven fields in declaration order, with the two strings in quotes; a null string
     * prints as null.
     */
    @Override
    public String toString() {
        return "UserGiftBean{" +
                "gift_id=" + gift_id +
                ", nick_name='" + nick_name + '\'' +
                ", to_uid=" + to_uid +
                ", avatars_url='" + avatars_url + '\'' +
                ", coin_sum=" + coin_sum +
                ", id=" + id +
                ", from_uid=" + from_uid +
                '}';
    }
}
