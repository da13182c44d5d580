package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 发货请求
 */
public class ShopSendRequest extends BaseParamBean {
    /**
     * The no-arg form leaves id and seller_uid at 0 until their setters run.
     */
    public ShopSendRequest() {
    }

    private int id;// 订单的id
    private long seller_uid;

    public ShopSendRequest(int id, long seller_uid) {
        super();
        this.id = id;
        this.seller_uid = seller_uid;
    }

    @Override
    public String requestModelUrl() {
        return "/sendOrder.action";
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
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
        // Takes an int, so only seller ids in int range can be set here, though the field is long.
        this.seller_uid = seller_uid;
    }


}
