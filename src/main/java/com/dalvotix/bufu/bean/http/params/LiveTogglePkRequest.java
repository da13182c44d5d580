/*
 * Pairs a String live id with an Integer accept_pk value for the path
 * '/ugc/updateLiveAccept_pk.action' that requestModelUrl returns.
 */
package com.dalvotix.bufu.bean.http.params;

import com.dalvotix.bufu.bean.http.BaseParamBean;

public class LiveTogglePkRequest extends BaseParamBean {

    private String live_id;
    /**
     * Any Integer, including null, is stored as given, and no range is enforced.
     */
    private Integer accept_pk;

    public LiveTogglePkRequest(String live_id, Integer accept_pk) {
        this.live_id = live_id;
        this.accept_pk = accept_pk;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public Integer getAccept_pk() {
        return accept_pk;
    }

    public void setAccept_pk(Integer accept_pk) {
        this.accept_pk = accept_pk;
    }


    @Override
    public String requestModelUrl() {
        return "/ugc/updateLiveAccept_pk.action";
    }

}
