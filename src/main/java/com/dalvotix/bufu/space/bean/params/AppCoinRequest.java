/*
 * Request parameters for a coin account balance: a user id, an account type and a fixed action
 * path returned by requestModelUrl.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**
 * Describtion: 获取 Coin 币账户余额
 */
public class AppCoinRequest extends BaseParamBean {

    /**
     * Boxed Long, so it reads null until setUid runs, while exchange_type is a primitive and reads
     * 0.
     */
    private Long uid;               // 用户 ID
    private int exchange_type;      //  账号类型

    public int getExchange_type() {
        return exchange_type;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setExchange_type(int exchange_type) {
        this.exchange_type = exchange_type;
    }

    @Override
    public String requestModelUrl() {
        return "/300/getAppCoinList.action";
    }

}
