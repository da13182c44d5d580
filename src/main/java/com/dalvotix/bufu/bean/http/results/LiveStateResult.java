/*
 * Same shape as LiveStateInfoResult but with a LiveStateBodyBean body, so a caller must name the
 * right class for the response it expects.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveStateBodyBean;

public class LiveStateResult extends BaseResultBean {
    private LiveStateBodyBean body;

    public LiveStateBodyBean getBody() {
        return body;
    }

    public void setBody(LiveStateBodyBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveStateResult{" +
                "body=" + body +
                "} " + super.toString();
    }
}
