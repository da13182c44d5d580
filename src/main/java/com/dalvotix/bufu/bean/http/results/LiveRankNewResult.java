/*
 * Holds the body as a List of LiveRankNewBean, null until setBody runs; toString prints that list
 * followed by the text from BaseResultBean's toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveRankNewBean;

import java.util.List;

public class LiveRankNewResult extends BaseResultBean {

    private List<LiveRankNewBean> body;

    public List<LiveRankNewBean> getBody() {
        return body;
    }

    public void setBody(List<LiveRankNewBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveRankNewResult{" +
                "body=" + body +
                "} " + super.toString();
    }
}
