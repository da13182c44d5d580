/*
 * Wraps a list of RiseRank entries as the reply body; the list is returned as held, not copied.
 */
package com.dalvotix.bufu.bean.http.results;

import com.dalvotix.bufu.bean.http.BaseResultBean;

import java.util.List;

public class RiseRankResult extends BaseResultBean {

    private List<RiseRank> body;

    public List<RiseRank> getBody() {
        return body;
    }

    public void setBody(List<RiseRank> body) {
        this.body = body;
    }
}
