/*
 * Parameters of /userLevel.action. The single field is named id, not uid, and it stays 0 until
 * set.
 */
package com.dalvotix.bufu.space.bean.params;

import com.dalvotix.bufu.bean.http.BaseRequest;

public class UserLevelRequest extends BaseRequest {

    private long id;

    public void setId(long id) {
        this.id = id;
    }


    public long getId() {
        return id;
    }
    @Override
    public String requestModelUrl() {
        return "/userLevel.action";
    }
}
