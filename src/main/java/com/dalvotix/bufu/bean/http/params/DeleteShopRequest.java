/*
 * Names the shop to delete by its numeric id for the delete-shop action. The no-argument
 * constructor leaves shopId at zero until setShopId runs.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class DeleteShopRequest extends BaseRequest {

    private long shopId;

    public DeleteShopRequest() {
    }

    public DeleteShopRequest(long shopId) {
        this.shopId = shopId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public String requestModelUrl() {
        return "/deleteShop.action";
    }
}
