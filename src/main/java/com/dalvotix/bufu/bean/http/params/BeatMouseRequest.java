/*
 * Bundles a price, a live id and a t_num value, all kept as strings, with a fixed action path.
 * Nothing here converts or checks them, so callers supply the exact text.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class BeatMouseRequest extends BaseRequest {

    private String price;
    private String live_id;
    private String t_num;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setT_num(String t_num) {
        this.t_num = t_num;
    }

    @Override
    public String requestModelUrl() {
        // The path is constant, so every instance targets the same action whatever its field
        // values.
        return "/beatMouse.action";
    }

    public String getPrice() {
        return price;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getT_num() {
        return t_num;
    }
}
