/*
 * Carries one LiveResultBean as body, null until setBody runs; toString prints body and then the
 * text from BaseResultBean's toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveResultBean;

/**
 * 返回战报和礼物的数据
 */
public class LiveResultResult extends BaseResultBean {

    private LiveResultBean body;

    public LiveResultBean getBody() {
        return body;
    }

    public void setBody(LiveResultBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveResultResult{" +
                "body=" + body +
                "} " + super.toString();
    }
}
