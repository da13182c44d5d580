/*
 * A result carrying one ShopDetailBean as its body; toString wraps it as
 * ShopDetailResult{body=...} and leaves out the parent's toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.ShopDetailBean;

/**
 * 礼物详情
 */

public class ShopDetailResult extends BaseResultBean {

    private ShopDetailBean body;

    public ShopDetailBean getBody() {
        return body;
    }

    public void setBody(ShopDetailBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "ShopDetailResult{" +
                "body=" + body +
                '}';
    }
}
