/*
 * Parameters of /wxpayMoney.action. fu_coin is a whole-number int and uid identifies the user;
 * both stay 0 until they are set.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class WxpayMoneyRequest extends BaseRequest {

    private int fu_coin;
    private long uid;

    public void setFu_coin(int fu_coin) {
        this.fu_coin = fu_coin;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    public int getFu_coin() {
        return fu_coin;
    }

    public long getUid() {
        return uid;
    }
    @Override
    public String requestModelUrl() {
        return "/wxpayMoney.action";
    }
}
