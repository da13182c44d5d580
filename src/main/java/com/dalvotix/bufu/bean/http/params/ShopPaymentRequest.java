package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 商品支付
 */
public class ShopPaymentRequest extends BaseParamBean {
    private long live_id;// 直播的id
    private long goods_id;// 商品的id
    private long uid;// 用户的id
    /**
     * count is a plain int with no bounds check, so zero or negative values pass through.
     */
    private int count;// 数量
    private long seller_uid;  // 贩卖人的id
    private String receiver_add;// 地址
    private String receiver_mobile;// 手机号
    private String receiver_name;// 收件人
    private String nick_name;
    private String nonce_str;  // 随机字符串
    private String sign;  // 签名

    /**
     * Parameter order differs from field order: uid comes first, then live_id and seller_uid, then
     * goods_id. All four ids are long, so misordered arguments compile and go unnoticed.
     */
    public ShopPaymentRequest(long uid, long live_id, long seller_uid,
                              long goods_id, int count, String receiver_add, String receiver_mobile,
                              String receiver_name, String nick_name, String nonce_str, String sign) {

        this.live_id = live_id;
        this.goods_id = goods_id;
        this.uid = uid;
        this.count = count;
        this.seller_uid = seller_uid;
        this.receiver_add = receiver_add;
        this.receiver_mobile = receiver_mobile;
        this.receiver_name = receiver_name;
        this.nick_name = nick_name;
        this.nonce_str = nonce_str;
        // nonce_str and sign are stored as given; nothing here computes or checks the signature.
        this.sign = sign;

    }


    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * @return the live_id
     */
    public long getLive_id() {
        return live_id;
    }

    /**
     * @param live_id the live_id to set
     */
    public void setLive_id(long live_id) {
        this.live_id = live_id;
    }

    /**
     * @return the goods_id
     */
    public long getGoods_id() {
        return goods_id;
    }

    /**
     * @param goods_id the goods_id to set
     */
    public void setGoods_id(int goods_id) {
        // Takes an int, so only goods ids within int range can be set here, though the constructor
        // takes a long.
        this.goods_id = goods_id;
    }

    /**
     * @return the uid
     */
    public long getUid() {
        return uid;
    }

    /**
     * @param uid the uid to set
     */
    public void setUid(int uid) {
        // The same int-only range applies to uid.
        this.uid = uid;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return the seller_uid
     */
    public long getSeller_uid() {
        return seller_uid;
    }

    /**
     * @param seller_uid the seller_uid to set
     */
    public void setSeller_uid(int seller_uid) {
        // The same int-only range applies to seller_uid.
        this.seller_uid = seller_uid;
    }

    /**
     * @return the receiver_add
     */
    public String getReceiver_add() {
        return receiver_add;
    }

    /**
     * @param receiver_add the receiver_add to set
     */
    public void setReceiver_add(String receiver_add) {
        this.receiver_add = receiver_add;
    }

    /**
     * @return the receiver_mobile
     */
    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    /**
     * @param receiver_mobile the receiver_mobile to set
     */
    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Declared after its accessors, which Java allows. It is not a constructor argument, so it
     * stays null until setComments is called.
     */
    private String comments;// 留言

    /**
     * @return the receiver_name
     */
    public String getReceiver_name() {
        return receiver_name;
    }

    /**
     * @param receiver_name the receiver_name to set
     */
    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    /**
     * @return the nick_name
     */
    public String getNick_name() {
        return nick_name;
    }

    /**
     * @param nick_name the nick_name to set
     */
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String requestModelUrl() {
        return "/orderGoods.action";
    }

}
