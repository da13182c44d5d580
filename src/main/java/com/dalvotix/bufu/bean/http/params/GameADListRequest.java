/*
 * Request for /game/getAdsList.action with a single last_time string. No constructor takes it, so
 * it stays null until setLast_time is called.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

/**获取广告列表*/
public class GameADListRequest extends BaseParamBean {

    private String last_time;

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    @Override
    public String requestModelUrl() {
        return "/game/getAdsList.action";
    }
}
