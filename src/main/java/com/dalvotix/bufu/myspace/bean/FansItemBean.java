/*
 * Holds one order id as a long, read and written through its accessors.
 */
package com.dalvotix.bufu.myspace.bean;

public class FansItemBean {

    private long order_id;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }
}
