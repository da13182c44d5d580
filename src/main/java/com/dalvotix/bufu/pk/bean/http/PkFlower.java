package com.dalvotix.bufu.pk.bean.http;

public class PkFlower {

    private long order_id;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }
}
