/*
 * Carries the user id, page size, an is_sell flag and an optional last id for an order-list
 * request, and returns its endpoint path from requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 订单列表
 */
public class ShopOrderListRequest extends BaseParamBean {
    private Long uid;
    private Long lastid;
    private Integer pagesize;
    private Integer is_sell;//买家或卖家

    /**
     * Sets three of the four fields; lastid starts null until setLastid is called.
     */
    public ShopOrderListRequest(Long uid, Integer pagesize, Integer is_sell) {
        this.uid = uid;
        this.pagesize = pagesize;
        this.is_sell = is_sell;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public Long getLastid() {
        return lastid;
    }

    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    /**
     * Boxed Integer, so an unset value reads back as null rather than zero.
     */
    public Integer getIs_sell() {
        return is_sell;
    }

    public void setIs_sell(Integer is_sell) {
        this.is_sell = is_sell;
    }

    @Override
    public String requestModelUrl() {
        return "/getOrderList.action";
    }
}
