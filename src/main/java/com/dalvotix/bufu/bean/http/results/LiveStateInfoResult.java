/*
 * Wraps one LiveStateInfoBodyBean as body; it stays null until setBody runs, and toString appends
 * the text from BaseResultBean's toString after it.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;
import com.dalvotix.bufu.bean.http.bean.LiveStateInfoBodyBean;

public class LiveStateInfoResult extends BaseResultBean {

    private LiveStateInfoBodyBean body;

    public LiveStateInfoBodyBean getBody() {
        return body;
    }

    public void setBody(LiveStateInfoBodyBean body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "LiveStateInfoResult{" +
                "body=" + body +
                "} " + super.toString();
    }
}
