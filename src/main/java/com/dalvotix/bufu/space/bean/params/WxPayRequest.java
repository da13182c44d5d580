/*
 * Parameters of the /wxPay.action call: the user's uid, the amount total_fee and pay_type.
 * total_fee is a float, so an amount like 0.1 is held as the nearest float value rather than
 * exactly. Fields that are never set stay 0.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class WxPayRequest extends BaseRequest {

    private long uid;
    private float total_fee;
    private int pay_type;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }


    public long getUid() {
        return uid;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public int getPay_type() {
        return pay_type;
    }
    @Override
    public String requestModelUrl() {
        return "/wxPay.action";
    }
}
