/*
 * Parameters of /exchange.action. id is a boxed Long and can stay null, while uid is a primitive
 * and holds 0 until it is set.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class ExchangeRequest extends BaseRequest {

    private Long id;
    private long uid;

    public void setId(Long id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    public Long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }
    @Override
    public String requestModelUrl() {
        return "/exchange.action";
    }
}
