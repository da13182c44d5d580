/*
 * Plain data holder for one shop order: fifteen private fields, each with a getter and setter that
 * read or assign it unchanged, with no validation and no derived values. The class declares no
 * constructor, so a new instance starts with 0 in every number field and null in every String. The
 * accessors keep the underscored field names, as in getSeller_uid.
 */
package com.dalvotix.bufu.shop.bean;

public class ShopOrderBean {

    private long id;
    private long seller_uid;
    /**
     * No constants in this class name the possible values.
     */
    private int status;
    private String avatars_url;
    private int auth_image;
    private String nick_name;
    /**
     * per_price and count are stored separately; no total is computed here.
     */
    private int per_price;
    private int count;
    private String receiver_add;
    private String comments;
    private String receiver_name;
    private String receiver_mobile;
    private String goods_name;
    private String goods_pic;
    private long buyer_uid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSeller_uid() {
        return seller_uid;
    }

    public void setSeller_uid(long seller_uid) {
        this.seller_uid = seller_uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getPer_price() {
        return per_price;
    }

    public void setPer_price(int per_price) {
        this.per_price = per_price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getReceiver_add() {
        return receiver_add;
    }

    public void setReceiver_add(String receiver_add) {
        this.receiver_add = receiver_add;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public long getBuyer_uid() {
        return buyer_uid;
    }

    public void setBuyer_uid(long buyer_uid) {
        this.buyer_uid = buyer_uid;
    }
}
