/*
 * Wraps one MatchInfo as the reply body; getBody returns null when there is none.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

public class MatchHomeResult extends BaseResultBean {
    private MatchInfo body;

    public MatchInfo getBody() {
        return body;
    }

    public void setBody(MatchInfo body) {
        this.body = body;
    }
}
