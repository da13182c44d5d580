package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 商品详情
 */
public class ShopDetailRequest extends BaseParamBean {
    private long goods_id;
    private long uid;

    public ShopDetailRequest(long goods_id, long uid) {
        super();
        this.goods_id = goods_id;
        this.uid = uid;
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
        // Takes an int, so only ids in int range can be set here, though the field and constructor
        // use long.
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
        // The same int-only range as setGoods_id applies here.
        this.uid = uid;
    }

    @Override
    public String requestModelUrl() {
        return "/getMainGoods.action";
    }
}
