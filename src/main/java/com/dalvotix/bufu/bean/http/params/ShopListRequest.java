/*
 * Carries the user id, page size and an optional last id for a goods-list request, and supplies
 * its endpoint path through requestModelUrl.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * 商品列表
 */
public class ShopListRequest extends BaseParamBean {
    private Long uid;
    private Long lastid;
    private Integer pagesize;

    /**
     * lastid is left null here and stays null until setLastid is called.
     */
    public ShopListRequest(Long uid, Integer pagesize) {
        this.uid = uid;
        this.pagesize = pagesize;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getLastid() {
        return lastid;
    }

    public void setLastid(Long lastid) {
        this.lastid = lastid;
    }

    /**
     * Boxed types mean an unset value reads back as null, not zero.
     */
    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    @Override
    public String requestModelUrl() {
        return "/getGoodsList.action";
    }
}
