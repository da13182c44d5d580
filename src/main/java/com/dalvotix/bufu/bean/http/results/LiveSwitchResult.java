/*
 * Holds the body as a List of LiveSwitchBody, null until setBody runs; the getter returns that
 * list itself, and toString appends BaseResultBean's toString.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveSwitchBody;

import java.util.List;

public class LiveSwitchResult extends BaseResultBean {

    private List<LiveSwitchBody> body;

    public List<LiveSwitchBody> getBody() {
        return body;
    }

    public void setBody(List<LiveSwitchBody> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveSwitchResult{" +
                "body=" + body +
                "} " + super.toString();
    }
}
